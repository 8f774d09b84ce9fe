/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal.code;

public class SimpleMemberFeatureDescriptor {

  public SimpleMemberFeatureDescriptor(Class<?> type, String metaResource, boolean required) {
  }
}
