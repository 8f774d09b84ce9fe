/** Replaces the ML runtime client, which cannot be had here: predicts in-process with PMML models. */
package com.zenraren.ml.core.model.exception;

public class PredictionException extends RuntimeException {

  public PredictionException(String message, Throwable cause) {
    super(message, cause);
  }
}
