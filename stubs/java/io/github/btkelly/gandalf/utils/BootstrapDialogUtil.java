// Stand-in for Gandalf's io.github.btkelly.gandalf.utils.BootstrapDialogUtil: plain AppCompat dialogs for the check's outcome.
package io.github.btkelly.gandalf.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.github.btkelly.gandalf.Gandalf;
import io.github.btkelly.gandalf.models.Alert;
import io.github.btkelly.gandalf.models.OptionalUpdate;
import io.github.btkelly.gandalf.models.RequiredUpdate;

/**
 * Required update: no way past, its button opens the store and the dialog stays. Optional update: "Update"
 * opens the store, "Skip" remembers the version; either way the dismissal continues loading. Alert: a
 * non-blocking one continues loading when dismissed (and is not shown again); a blocking one only closes the
 * activity.
 */
public final class BootstrapDialogUtil {

    public interface BootstrapDialogListener {
        void continueLoading();
    }

    private BootstrapDialogUtil() {
    }

    public static AlertDialog showRequiredUpdateDialog(final Activity activity, final Gandalf gandalf,
                                                       RequiredUpdate requiredUpdate) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Update required")
                .setMessage(requiredUpdate.getMessage())
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Replaces the button's default handler, which would dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gandalf.openPlayStore(activity);
            }
        });
        return dialog;
    }

    public static AlertDialog showOptionalUpdateDialog(final Activity activity, final Gandalf gandalf,
                                                       final OptionalUpdate optionalUpdate,
                                                       final BootstrapDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(optionalUpdate.getMessage())
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        gandalf.openPlayStore(activity);
                    }
                })
                .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        gandalf.save(optionalUpdate);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.continueLoading();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showAlertDialog(final Activity activity, final Gandalf gandalf, final Alert alert,
                                              final BootstrapDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(alert.getMessage());
        if (alert.isBlocking()) {
            builder.setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            activity.finish();
                        }
                    });
        } else {
            builder.setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            gandalf.save(alert);
                            listener.continueLoading();
                        }
                    });
        }
        AlertDialog dialog = builder.create();
        if (alert.isBlocking()) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        return dialog;
    }
}
