/*
 * Predicts a batch of rows in one client call, using a file name from the call parameters. execute
 * blocks until the asynchronous result completes and returns it under the predictions key, which
 * matches the output member of the batch service metadata. Errors are rethrown as a
 * PredictionException, which is unchecked because execute declares no exceptions.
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

public class PredictRows implements IService2 {

  private static final Logger LOG = Logger.getLogger(PredictRows.class.getName());
  private static final String PREDICTIONS = "predictions";

  @Override
  @SuppressWarnings("unchecked")
  public Map<String, Object> execute(
      IContextAwareRequestData requestData,
      IServiceCallMetaData callMetaData,
      Map<String, Object> serviceParameters,
      Map<String, Object> callParameters) {

    LOG.info("Execute PredictRows");

    // The unchecked cast only checks that the value is a List, so elements that are not Row
    // objects go unnoticed until something reads them as rows.
    List<Row> rows = (List<Row>) callParameters.get("rows");
    String fileName = (String) callParameters.get("fileName");
    Map<String, Object> result = new HashMap<>();
    Object response;

    try {
      response = new RuntimeClient().predictRows(rows, fileName).get();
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
