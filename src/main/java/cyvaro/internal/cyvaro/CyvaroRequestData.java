package cyvaro.internal.cyvaro;

import de.visualrules.runtime.IContextAwareRequestData;

/**the request data of ml-runtime, handed to initActions and to the services*/
public class CyvaroRequestData implements IContextAwareRequestData {
}
