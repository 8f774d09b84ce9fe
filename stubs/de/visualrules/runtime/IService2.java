/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime;

import de.visualrules.runtime.service.IServiceCallMetaData;

import java.util.Map;

public interface IService2 {

  Map<String, Object> execute(IContextAwareRequestData requestData,
      IServiceCallMetaData callMetaData, Map<String, Object> serviceParameters,
      Map<String, Object> callParameters);
}
