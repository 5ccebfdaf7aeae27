// Stand-in for the EpMedia video SDK's callback (package VideoHandle), which Maven Central does not serve.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /** progress as a fraction, 0..1 */
    void onProgress(float progress);
}
