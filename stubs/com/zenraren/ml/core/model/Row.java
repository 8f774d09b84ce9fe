/** Replaces the ML runtime client, which cannot be had here: predicts in-process with PMML models. */
package com.zenraren.ml.core.model;

import java.util.LinkedHashMap;

/** A row of input values by field name. */
public class Row extends LinkedHashMap<String, Object> {
}
