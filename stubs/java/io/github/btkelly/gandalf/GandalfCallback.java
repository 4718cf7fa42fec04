// Stand-in for Gandalf's io.github.btkelly.gandalf.GandalfCallback: the outcome of a bootstrap check.
package io.github.btkelly.gandalf;

import io.github.btkelly.gandalf.models.Alert;
import io.github.btkelly.gandalf.models.OptionalUpdate;
import io.github.btkelly.gandalf.models.RequiredUpdate;

public interface GandalfCallback {

    void onRequiredUpdate(RequiredUpdate requiredUpdate);

    void onOptionalUpdate(OptionalUpdate optionalUpdate);

    void onAlert(Alert alert);

    void onNoActionRequired();
}
