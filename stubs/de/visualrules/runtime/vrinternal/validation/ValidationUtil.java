/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.vrinternal.validation;

import de.visualrules.runtime.vrinternal.code.MemberFeature;

import java.util.ArrayList;
import java.util.List;

public final class ValidationUtil {

  /** Returns the members whose flag in isSet is not set. */
  public static List<MemberFeature> findInvalidData(MemberFeature[] members, boolean[] isSet) {
    List<MemberFeature> invalid = new ArrayList<>();
    for (int i = 0; i < members.length; i++) {
      if (!isSet[i]) {
        invalid.add(members[i]);
      }
    }
    return invalid;
  }
}
