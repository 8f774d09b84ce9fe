/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal.service;

import de.visualrules.runtime.service.IServiceCallMetaData;
import de.visualrules.runtime.vrinternal.code.MemberFeature;

public abstract class AbstractServiceCallMetaData implements IServiceCallMetaData {

  public AbstractServiceCallMetaData(Object ruleModel, String resourceName) {
  }

  protected abstract MemberFeature[] getMemberFeatures();
}
