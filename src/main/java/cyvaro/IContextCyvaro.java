/*
 * Holds the constants that identify the ml-runtime rule context: its name, its path, and the
 * identifiers of its four prediction services.
 */
package cyvaro;

import de.visualrules.runtime.vrinternal.IContextClass;

/**this interface is used to provide access to the context members of ml-runtime*/
public interface IContextCyvaro extends IContextClass {

	static final String VR_CONTEXT_NAME = new String("ml-runtime");

	static final String VR_PATH = "/ml-runtime";

	/**
	 * Each service ID is the context path followed by a slash and the service name.
	 */
	static final String VR_SERVICE_ID_MACHINELEARNINGPREDICTROWBYPATH = "/ml-runtime/MachineLearningPredictRowByPath";
	static final String VR_SERVICE_ID_MACHINELEARNINGPREDICTROWSBYPATH = "/ml-runtime/MachineLearningPredictRowsByPath";
	static final String VR_SERVICE_ID_MACHINELEARNINGPREDICTROW = "/ml-runtime/MachineLearningPredictRow";
	static final String VR_SERVICE_ID_MACHINELEARNINGPREDICTROWS = "/ml-runtime/MachineLearningPredictRows";

}
