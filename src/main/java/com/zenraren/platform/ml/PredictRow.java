/*
 * Runs a single row through the prediction client for a rules service call, reading the row and
 * file name from the call parameters and blocking until the client's asynchronous answer arrives.
 * The answer comes back in a map under one output key, and any failure becomes a
 * PredictionException with the cause attached.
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

public class PredictRow implements IService2 {

  private static final Logger LOG = Logger.getLogger(PredictRow.class.getName());
  private static final String PREDICTION = "prediction";

  @Override
  public Map<String, Object> execute(IContextAwareRequestData requestData,
      IServiceCallMetaData callMetaData, Map<String, Object> serviceParameters,
      Map<String, Object> callParameters) {

    LOG.info("Execute PredictRow");

    Row row = (Row) callParameters.get("row");
    String fileName = (String) callParameters.get("fileName");
    Object response;

    Map<String, Object> result = new HashMap<>();

    try {
      response = new RuntimeClient().predictRow(row, fileName).get();
    } catch (InterruptedException | ExecutionException exception) {
      if (exception instanceof InterruptedException) {
        // Restores the interrupt flag that throwing InterruptedException cleared, so callers
        // further up the thread can still notice the interruption.
        Thread.currentThread().interrupt();
      }
      throw new PredictionException("Row cannot be predicted", exception);
    }
    result.put(PREDICTION, response);

    return result;
  }
}
