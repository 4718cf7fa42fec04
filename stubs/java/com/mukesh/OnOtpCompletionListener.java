// Stand-in for the OtpView library's completion callback (com.mukesh.OnOtpCompletionListener).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
