/*
 * Receives SDK results as success, failure or pending. The RESULT_ and LICENSE_CODE_ values
 * overlap from 1 to 4, so a code's meaning depends on which call reported it.
 */
package app.billing;

/**
 * Callback to indicate the sdk invoke result
 *
 */
public interface ResultListener {
    int RESULT_SUCCESS = 1;
    int RESULT_FAILURE = 2;
    int RESULT_CANCELLED = 3;
    int RESULT_PENDING = 4;
    int LICENSE_CODE_1 = 1;
    int LICENSE_CODE_2 = 2;
    int LICENSE_CODE_3 = 3;
    int LICENSE_CODE_4 = 4;
    int LICENSE_CODE_5 = 5;
    int LICENSE_CODE_6 = 6;
   
    void onSuccess(int responseCode, String msg);

    void onFailure(int responseCode, String error);

    void onPending(int responseCode, String msg);
}
