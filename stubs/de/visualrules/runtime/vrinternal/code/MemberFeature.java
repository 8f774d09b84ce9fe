/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal.code;

public class MemberFeature {

  public MemberFeature(String name, String displayName, int direction, Object descriptor,
      Object defaultValue) {
  }
}
