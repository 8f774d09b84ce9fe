package cyvaro.internal.cyvaro;

import com.zenraren.ml.core.model.Row;

import de.visualrules.runtime.IRequest;
import de.visualrules.runtime.service.IServiceCallMetaData;
import de.visualrules.runtime.vrinternal.code.IterableMemberFeatureDescriptor;
import de.visualrules.runtime.vrinternal.code.MemberFeature;
import de.visualrules.runtime.vrinternal.code.SimpleMemberFeatureDescriptor;
import de.visualrules.runtime.vrinternal.service.AbstractServiceCallMetaData;
import de.visualrules.runtime.vrinternal.validation.ValidationUtil;

import java.util.List;

import cyvaro.IContextCyvaro;
import cyvaro.CyvaroRuleModel;

/**this class is used to provide access to ml-runtime*/
public class ContextCyvaro implements IContextCyvaro {

	/**
	 * this method is called when ml-runtime is entered; it does nothing.
	 */
	public final void enter(final IRequest vrRequest) {
	}
	

	/**
	 * this method is used to initialize the action scope of ml-runtime once.
	 */
	public final void initActions(final CyvaroRequestData vrRequestData) {
		// Guards against repeated initialization within one entry; leave resets the flag so the
		// next entry runs it again.
		if (vrIsActionInit == false) {
			vrIsActionInit = true;

		}
	}

	/**
	 * this method is used to leave ml-runtime...<br>
	 */
	public final void leave(final IRequest vrRequest) {
		// Clears the flag so that initActions runs once more on the next entry into the context.
		vrIsActionInit = false;
	}

	/**empty array of static context features*/
	public static final MemberFeature[] VR_STATIC_CONTEXT_MEMBERS = new MemberFeature[0];

	/**empty array of context features*/
	public static final MemberFeature[] VR_CONTEXT_MEMBERS = new MemberFeature[0];

	/**indicates which context variables have been set*/
	private final boolean[] vrIsSet = new boolean[0];

	/**indicates that the action scope of this context is currently active*/
	private boolean vrIsActionInit = false;

	/**service call metadata for service MachineLearningPredictRowByPath*/
	public static final IServiceCallMetaData VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWBYPATH
	  = new AbstractServiceCallMetaData(CyvaroRuleModel.INSTANCE, "${s.ResourceName}")
	{
		// Features for the row-by-path call; direction codes 1 and 2 mark the inputs and the
		// prediction output, and the prediction is the only one passed false.
		@Override
		protected MemberFeature[] getMemberFeatures() {
			// Names here must match the callParameters keys read by PredictRowByPath ("row",
			// "path"), or lookups return null.
			return new MemberFeature[] {
		    new MemberFeature("row", "row", 1, new SimpleMemberFeatureDescriptor(Row.class, "cyvaro/internal/cyvaro/Row.vrmeta", true), null),
		    new MemberFeature("prediction", "prediction", 2, new SimpleMemberFeatureDescriptor(Object.class, null, false), null),
		    new MemberFeature("path", "path", 1, new SimpleMemberFeatureDescriptor(String.class, null, true), null)
		};
		}
	};

	/**service call metadata for service MachineLearningPredictRowsByPath*/
	public static final IServiceCallMetaData VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWSBYPATH
	  = new AbstractServiceCallMetaData(CyvaroRuleModel.INSTANCE, "${s.ResourceName}")
	{
		// Rows-by-path call; "predictions" uses code 3 and true, unlike the single-row
		// "prediction".
		@Override
		protected MemberFeature[] getMemberFeatures() {
			// "rows" is declared as a List of Row, matching the unchecked cast in
			// PredictRowsByPath.
			return new MemberFeature[] {
		    new MemberFeature("rows", "rows", 1, new IterableMemberFeatureDescriptor(java.util.List.class, Row.class, "cyvaro/internal/cyvaro/Row.vrmeta", true), null),
		    new MemberFeature("path", "path", 1, new SimpleMemberFeatureDescriptor(String.class, null, true), null),
		    new MemberFeature("predictions", "predictions", 3, new SimpleMemberFeatureDescriptor(Object.class, null, true), null)
		};
		}
	};

	/**service call metadata for service MachineLearningPredictRow*/
	public static final IServiceCallMetaData VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROW
	  = new AbstractServiceCallMetaData(CyvaroRuleModel.INSTANCE, "${s.ResourceName}")
	{
		// Same shape as the by-path definition, with "fileName" in place of "path", matching
		// PredictRow.
		@Override
		protected MemberFeature[] getMemberFeatures() {
			return new MemberFeature[] {
		    new MemberFeature("row", "row", 1, new SimpleMemberFeatureDescriptor(Row.class, "cyvaro/internal/cyvaro/Row.vrmeta", true), null),
		    new MemberFeature("prediction", "prediction", 2, new SimpleMemberFeatureDescriptor(Object.class, null, false), null),
		    new MemberFeature("fileName", "fileName", 1, new SimpleMemberFeatureDescriptor(String.class, null, true), null)
		};
		}
	};

	/**service call metadata for service MachineLearningPredictRows*/
	public static final IServiceCallMetaData VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWS
	  = new AbstractServiceCallMetaData(CyvaroRuleModel.INSTANCE, "${s.ResourceName}")
	{
		// Batch by file name; keys must match those read by PredictRows.
		@Override
		protected MemberFeature[] getMemberFeatures() {
			return new MemberFeature[] {
		    new MemberFeature("rows", "rows", 1, new IterableMemberFeatureDescriptor(java.util.List.class, Row.class, "cyvaro/internal/cyvaro/Row.vrmeta", true), null),
		    new MemberFeature("fileName", "fileName", 1, new SimpleMemberFeatureDescriptor(String.class, null, true), null),
		    new MemberFeature("predictions", "predictions", 3, new SimpleMemberFeatureDescriptor(Object.class, null, true), null)
		};
		}
	};

	/**{@inheritDoc}*/
	@Override
	public List findInvalidData() {
		// With no context members, the arrays are empty, so nothing is reported as invalid.
		return ValidationUtil.findInvalidData(VR_CONTEXT_MEMBERS, vrIsSet);
	}

	/**{@inheritDoc}*/
	@Override
	public boolean vrIsSet(final int vrFeatureID) {
		// vrIsSet has length zero, so any feature id throws ArrayIndexOutOfBoundsException.
		return this.vrIsSet[vrFeatureID];
	}

	/**resets the values of the members of the context*/
	@Override
	public void resetVariables() {
	}

	/**resets the values of the static members of the context*/
	@Override
	public void resetStaticVariables() {
	}

	/**resets the parameter instances used within this context*/
	@Override
	public void resetParameters() {
	}

	/**resets the action instances within this context*/
	@Override
	public void resetActions() {
	}
}
