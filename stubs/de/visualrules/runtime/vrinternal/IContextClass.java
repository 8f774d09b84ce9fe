/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal;

import java.util.List;

public interface IContextClass {

  List findInvalidData();

  boolean vrIsSet(int vrFeatureID);

  void resetVariables();

  void resetStaticVariables();

  void resetParameters();

  void resetActions();
}
