/*
 * Carries an SDK failure as a checked exception with a public errorCode from the nested enum and a
 * public message. Constructors either copy the enum's default text or take a caller-supplied one,
 * with or without a cause.
 */
package in.torvenor.sdk.kyc;

import androidx.annotation.Nullable;

public final class TorvenorException extends Exception {
    public TorvenorKYCErrorCode errorCode;
    /**
     * This field is separate from Throwable's detail message. The code-based constructors leave
     * getMessage() null or derived from the cause, so read this field for the text.
     */
    public String message;

    public TorvenorException(TorvenorKYCErrorCode errorCode, Throwable th) {
        super(th);
        this.errorCode = errorCode;
        this.message = errorCode.getMessage();
    }

    public TorvenorException(TorvenorKYCErrorCode errorCode, Throwable th, String message) {
        super(th);
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Only this constructor sets Throwable's message; errorCode and the message field stay null.
     */
    public TorvenorException(@Nullable String message) {
        super(message);
    }

    public TorvenorException(TorvenorKYCErrorCode errorCode) {
        this.errorCode = errorCode;
        this.message = errorCode.getMessage();
    }

    public TorvenorException(TorvenorKYCErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public enum TorvenorKYCErrorCode {
        INVALID_INPUT(1001, "Invalid Input"),
        INIT_NOT_CALLED(1002, "Init not called yet."),
        TORVENOR_INTERNAL_ERROR(1003, "Torvenor internal error"),
        UNAUTHORIZED_ACCESS(1004, "Unauthorized access."),
        TORVENOR_PERMISSIONS_REQUIRED(1008, "Permissions required to proceed"),
        /**
         * Codes are not contiguous (1005 and 1007 are absent), so identify errors by getErrorCode,
         * not by ordinal.
         */
        TORVENOR_TASK_INVALID_INPUT(1006, "Task list should not empty");

        private String message;
        private int errorCode;

        TorvenorKYCErrorCode(int code, String message) {
            this.message = message;
            this.errorCode = code;
        }

        public String getMessage() {
            return message;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
