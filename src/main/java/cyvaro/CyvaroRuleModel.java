package cyvaro;

/**the rule model of ml-runtime, to which the service call metadata belongs*/
public final class CyvaroRuleModel {

	/**the single instance of this rule model*/
	public static final CyvaroRuleModel INSTANCE = new CyvaroRuleModel();

	/**
	 * Private so INSTANCE stays the only instance of this class.
	 */
	private CyvaroRuleModel() {
	}
}
