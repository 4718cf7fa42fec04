/*
 * Runs one KYC session through a headless fragment. init picks a base URL from the environment and
 * stores the host activity, the logo and the colors. startSession stores the document and customer
 * values and adds the fragment to that activity. The fragment's onCreate packs these values into
 * an intent and launches TorvenorMainActivity for a result. When a result comes back,
 * activityResult turns it into a message or JSON response, calls onTorvenorKycSuccess or
 * onTorvenorKycFailure on the host activity by reflection, and then removes the fragment;
 * startSession throws INIT_NOT_CALLED unless init has succeeded first.
 */
package `in`.torvenor.sdk.kyc

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * start sdk to initiate torvenor sdk
 *
 * startSession to initiate kyc
 *
 */
class TorvenorSession: Fragment() {

    // Properties
    private var environment: TorvenorEnvironment? = null
    private var baseUrl: String? = null
    private var documentId: String? = null
    private var customerIdentifier: String? = null
    private var tokenId: String? = null
    private var logo: String? = null
    private lateinit var activity: AppCompatActivity
    private var initiated = false
    private lateinit var callerClassName: String
    private var additionalParams:HashMap<String, String>? = null

    /**
     * The launcher is registered in a property initializer, so registration happens when the
     * fragment is constructed, before it is created as the fragment API requires. Each result is
     * passed on to activityResult.
     */
    var launchTorvenorActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        activityResult(it.resultCode, it.data)
    }

    /**
     * Maps the result code to a callback. 1001 means success. The permissions-required code builds
     * a JSON object with screen, message and error_code. Any other code is a failure, and its
     * response depends on whether a last_state extra came back.
     */
    private fun activityResult(resultCode: Int, data: Intent?) {
        // The activity and its class name are re-read from the current host, so the reflective
        // lookup targets the activity the fragment is attached to when the result arrives.
        activity = getActivity() as AppCompatActivity
        callerClassName = this.activity.javaClass.name
        var kycMessage: String? = null
        var kycResponse: String? = null
        var screen : String? = null
        var step : String? = null
        // Extras are read only when the intent carries a bundle. Otherwise all four values stay
        // null and the defaults below apply.
        if (data != null) {
            if (data.extras != null) {
                kycMessage = data.getStringExtra("message")
                kycResponse = data.getStringExtra("last_state")
                screen = data.getStringExtra("screen_name")
                step = data.getStringExtra("step")
            }
        }
        // For example, result 1001 with no message extra calls onKYCSuccess(documentId, "KYC
        // Success").
        if (resultCode == 1001) {
            // success
            if (kycMessage == null) {
                kycMessage = "KYC Success"
            }
            onKYCSuccess(documentId, kycMessage)
        } else if(resultCode ==  TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode){
            try {
                val result = JSONObject()
                result.put("screen", screen)
                result.put("message", kycMessage)
                result.put("error_code", resultCode)
                // This replaces the last_state string. If building the JSON throws, the raw
                // last_state value, or null, is passed on instead.
                kycResponse = result.toString()
            }
            catch (e: Exception)
            {
                Log.e("Torvenor", "exception ${e.message}")
            }
            onKYCFailure(documentId, kycResponse)
        } else {
            // An error occurred
            if (kycMessage == null) {
                kycMessage = "KYC Failure"
            }
            // With no last_state, a response is built that reports the flow as stopped at
            // starting_torvenor.
            if (kycResponse == null) {
                // last response is null
                try {
                    val result = JSONObject()
                    result.put("screen", "starting_torvenor")
                    result.put("state_code", "starting_torvenor")
                    result.put("error_code", resultCode)
                    result.put("message", kycMessage)
                    kycResponse = result.toString()
                } catch (e: Exception) {
                    Log.e("Torvenor", "workflow ${e.message}")
                }
            } else {
                // The last_state content itself is not copied; it only selects this branch, and
                // the response is rebuilt from the other extras. With org.json, putting a null
                // value leaves that key out, so a missing step gives a response without a step
                // key.
                val res = JSONObject()
                try {
                    res.put("step", step);
                    res.put("screen", screen)
                    res.put("message", kycMessage)
                    res.put("error_code", resultCode)
                    kycResponse = res.toString()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            onKYCFailure(documentId, kycResponse)
        }
        // Removing the fragment ends the session. If the commit throws, for example after the
        // activity has saved its state, only a toast is shown and the fragment stays attached.
        try {
            activity.supportFragmentManager.beginTransaction().remove(this).commit()
        } catch (e : Exception) {
            Toast.makeText(activity, "Press back to go to original screen.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * on success call
     */
    private fun onKYCSuccess(documentId: String?, message: String?) {
        // Looks up the public two-String callback by name on the host activity's class and invokes
        // it with the document id and the message.
        val classRef: Class<*>
        var thisMethod: Method
        try {
            // The host activity must declare a public onTorvenorKycSuccess(String, String). getMethod
            // sees only public methods, including inherited ones. If the method is missing, only a
            // toast is shown.
            classRef = Class.forName(callerClassName)
            thisMethod = classRef.getMethod("onTorvenorKycSuccess", String::class.java, String::class.java)
        } catch (nse: Exception) {
            Toast.makeText(activity, "onTorvenorKycSuccess method not found", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // An exception thrown inside the host's callback arrives here wrapped by reflection
            // and is replaced by a toast, so it never reaches the fragment.
            thisMethod.invoke(activity, documentId, message)
        } catch (e1: Exception) {
            try {
                Toast.makeText(activity, "Error while trying to call onTorvenorKycSuccess", Toast.LENGTH_SHORT).show()
                return
            } catch (e: Exception) {
                // fall through to the generic message below
            }
            // Reached only if showing the first toast itself throws.
            Toast.makeText(activity, "onTorvenorKycSuccess method not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * on failure call
     */
    private fun onKYCFailure(documentId: String?, response: String?) {
        // Uses the same lookup-and-invoke pattern as onKYCSuccess, but for onTorvenorKycFailure.
        // The response passed may be null when JSON building failed and there was no last_state.
        val classRef: Class<*>
        var thisMethod: Method
        try {
            classRef = Class.forName(callerClassName)
            thisMethod = classRef.getMethod("onTorvenorKycFailure", String::class.java, String::class.java)
        } catch (nse: Exception) {
            nse.printStackTrace()
            Toast.makeText(activity, "onTorvenorKycFailure method not found", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            thisMethod.invoke(activity, documentId, response)
        } catch (e1: Exception) {
            try {
                Toast.makeText(activity, "Error while trying to call onTorvenorKycFailure", Toast.LENGTH_SHORT).show()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Toast.makeText(activity, "onTorvenorKycFailure method not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * initiate torvenor and set basic configuration
     */
    fun init(activity: AppCompatActivity, config: TorvenorKycConfig) {
        // Clears the document, customer, token and extra values left from any earlier session
        // before the new configuration is stored.
        reset()
        //Check Environment
        baseUrl = if (config.environment == TorvenorEnvironment.SANDBOX){
            BuildConfig.SANDBOX_URL
        } else if(config.environment == TorvenorEnvironment.PRODUCTION){
            BuildConfig.PRODUCTION_URL
        } else {
            throw TorvenorException(TorvenorException.TorvenorKYCErrorCode.INVALID_INPUT,"Invalid value for Torvenor Environment")
        }

        this.activity = activity
        this.logo = config.getLogo()
        this.environment = config.environment
        // This flag is the only check startSession makes. Nothing shown here clears it, so later
        // sessions reuse this configuration.
        initiated = true

        // The colors are written to the object returned by getInstance rather than to the intent,
        // so the launched screens must read them from there.
        val torvenorCustomizeColor = TorvenorCustomizeColor.getInstance()
        torvenorCustomizeColor.setPrimaryColor(activity, config.getPrimaryColor())
        torvenorCustomizeColor.setSecondaryColor(activity, config.getSecondaryColor())
        torvenorCustomizeColor.setNegativeColor(activity, config.getErrorTextColor())

    }

    /**
     * start kyc session
     */
    @Deprecated("This method has been deprecated instead use startSession(String, String, String)",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith(
            "startSession(documentId: String, identifier: String, tokenId: String?)",
            "in.torvenor.sdk.kyc.TorvenorSession"
        )
    )
    /**
     * The token is not touched here, so it keeps whatever value reset or an earlier call left in
     * it.
     */
    fun startSession(documentId: String, identifier: String) {
        if (initiated) {
            this.documentId = documentId
            this.customerIdentifier = identifier
            // Adding this headless fragment runs onCreate, which opens TorvenorMainActivity. The
            // commit is asynchronous.
            activity.supportFragmentManager.beginTransaction().add(this, null).commit()
        } else {
            throw TorvenorException(TorvenorException.TorvenorKYCErrorCode.INIT_NOT_CALLED)
        }
    }

    /**
     * start session
     */
    fun startSession(documentId: String, identifier: String, tokenId: String?) {
        if (initiated) {
            this.documentId = documentId
            this.customerIdentifier = identifier
            this.tokenId = tokenId
            // Because the transaction commits asynchronously, the values stored above must be set
            // before the commit, since onCreate reads them later.
            activity.supportFragmentManager.beginTransaction().add(this, null).commit()
        } else {
            throw TorvenorException(TorvenorException.TorvenorKYCErrorCode.INIT_NOT_CALLED)
        }
    }

    /**
     * start session
     */
    fun startSession(documentId: String, identifier: String, tokenId: String?, additionalData: HashMap<String, String>?) {
        if (initiated) {
            this.documentId = documentId
            this.customerIdentifier = identifier
            this.tokenId = tokenId
            this.additionalParams = additionalData
            // The map is kept by reference and forwarded only when it is not empty.
            activity.supportFragmentManager.beginTransaction().add(this, null).commit()
        } else {
            throw TorvenorException(TorvenorException.TorvenorKYCErrorCode.INIT_NOT_CALLED)
        }
    }

    @JvmName("reset")
    fun reset() {
        // Only per-session values are cleared. The environment, base URL, logo and initiated flag
        // survive, so calling reset does not require another init.
        this.documentId = ""
        this.customerIdentifier = ""
        this.tokenId = ""
        if(this.additionalParams != null)
            this.additionalParams = null
    }

    /**
     * Runs when the add transaction from startSession executes, and launches the KYC screen
     * immediately using the fields stored before that commit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val intent = Intent(activity, TorvenorMainActivity::class.java)
            intent.putExtra("document_id", this.documentId)
            intent.putExtra("customer_identifier", this.customerIdentifier)
            intent.putExtra("environment", environment.toString())
            intent.putExtra("base_url", baseUrl)
            intent.putExtra("session_type", "workflow_session")
            // Optional extras are added only when they are set and non-empty, so the receiving
            // screen sees a missing key rather than an empty value.
            if(tokenId != null && "" != tokenId)
                intent.putExtra("token_id", tokenId)
            if(logo != null && logo != "")
                intent.putExtra("logo", logo)
            if(this.additionalParams != null && this.additionalParams!!.size > 0)
                intent.putExtra("additional_data",  this.additionalParams)
            // If building or launching the intent throws, the error is only printed. No success or
            // failure callback reaches the host in that case.
            launchTorvenorActivityForResult.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only delegates to the superclass and adds no behavior of its own.
     */
    override fun onLowMemory() {
        super.onLowMemory()
    }


}
