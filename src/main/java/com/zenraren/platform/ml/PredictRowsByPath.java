/*
 * Predicts a batch of rows against a path read from the call parameters. execute passes the list
 * and path to the client's by-path batch prediction, waits on the asynchronous result and puts it
 * in a fresh map under the predictions key. On interruption it re-sets the thread's interrupt flag
 * before wrapping the failure in a PredictionException.
 */
package com.zenraren.platform.ml;

import com.zenraren.ml.client.RuntimeClient;
import com.zenraren.ml.core.model.Row;
import com.zenraren.ml.core.model.exception.PredictionException;

import de.visualrules.runtime.IContextAwareRequestData;
import de.visualrules.runtime.IService2;
import de.visualrules.runtime.service.IServiceCallMetaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class PredictRowsByPath implements IService2 {

  private static final Logger LOG = Logger.getLogger(PredictRowsByPath.class.getName());
  /**
   * The batch services use the plural output key predictions, while the single-row services use
   * prediction.
   */
  private static final String PREDICTIONS = "predictions";

  @Override
  @SuppressWarnings("unchecked")
  public Map<String, Object> execute(
      IContextAwareRequestData requestData,
      IServiceCallMetaData callMetaData,
      Map<String, Object> serviceParameters,
      Map<String, Object> callParameters) {

    LOG.info("Execute PredictRowsByPath");

    List<Row> rows = (List<Row>) callParameters.get("rows");
    String path = (String) callParameters.get("path");
    Map<String, Object> result = new HashMap<>();
    Object response;

    try {
      response = new RuntimeClient().predictRowsByPath(rows, path).get();
    } catch (InterruptedException | ExecutionException exception) {
      if (exception instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      throw new PredictionException("Rows cannot be predicted", exception);
    }
    result.put(PREDICTIONS, response);

    return result;
  }
}
