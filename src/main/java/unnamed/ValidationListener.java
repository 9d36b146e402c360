/*
 * Callbacks for an in-app validation outcome: one for success, and one for failure carrying a tag.
 */
package unnamed;

public interface ValidationListener {
	void onValidateInApp();

	void onValidateInAppFailure(String tag);
}
