/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal.code;

public class IterableMemberFeatureDescriptor {

  public IterableMemberFeatureDescriptor(Class<?> iterableType, Class<?> elementType,
      String metaResource, boolean required) {
  }
}
