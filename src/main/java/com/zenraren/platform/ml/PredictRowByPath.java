/*
 * Predicts one row using a path read from the call parameters. execute casts the row and path,
 * calls the client's by-path prediction, blocks until that asynchronous result completes and
 * returns it under the prediction key. An interruption or a failed computation ends in a
 * PredictionException carrying the cause.
 */
package com.zenraren.platform.ml;

import com.zenraren.ml.client.RuntimeClient;
import com.zenraren.ml.core.model.Row;
import com.zenraren.ml.core.model.exception.PredictionException;

import de.visualrules.runtime.IContextAwareRequestData;
import de.visualrules.runtime.IService2;
import de.visualrules.runtime.service.IServiceCallMetaData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class PredictRowByPath implements IService2 {

  private static final Logger LOG = Logger.getLogger(PredictRowByPath.class.getName());
  private static final String PREDICTION = "prediction";

  @Override
  public Map<String, Object> execute(IContextAwareRequestData requestData,
      IServiceCallMetaData callMetaData, Map<String, Object> serviceParameters,
      Map<String, Object> callParameters) {

    LOG.info("Execute PredictRowByPath");

    // A missing parameter gives null here, and a value of another type throws ClassCastException
    // before any prediction starts.
    Row row = (Row) callParameters.get("row");
    String path = (String) callParameters.get("path");

    Object response;
    Map<String, Object> result = new HashMap<>();

    try {
      response = new RuntimeClient().predictRowByPath(row, path).get();
    } catch (InterruptedException | ExecutionException exception) {
      if (exception instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      throw new PredictionException("Row cannot be predicted", exception);
    }
    result.put(PREDICTION, response);
    return result;
  }
}
