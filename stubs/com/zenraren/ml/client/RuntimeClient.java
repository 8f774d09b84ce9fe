/** Replaces the ML runtime client, which cannot be had here: predicts in-process with PMML models. */
package com.zenraren.ml.client;

import com.zenraren.ml.core.model.Row;
import com.zenraren.ml.core.model.exception.PredictionException;

import java.io.File;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.jpmml.evaluator.Evaluator;
import org.jpmml.evaluator.EvaluatorUtil;
import org.jpmml.evaluator.InputField;
import org.jpmml.evaluator.LoadingModelEvaluatorBuilder;

/**
 * Predicts rows with a PMML model file; a file name is looked up in the folder named by the
 * system property ml.runtime.models (default "models"), a path is used as given.
 */
public class RuntimeClient {

  public CompletableFuture<Map<String, ?>> predictRow(Row row, String fileName) {
    return predictRowByPath(row, modelPath(fileName));
  }

  public CompletableFuture<Map<String, ?>> predictRowByPath(Row row, String path) {
    return CompletableFuture.supplyAsync(() -> predict(load(path), row));
  }

  public CompletableFuture<List<Map<String, ?>>> predictRows(List<Row> rows, String fileName) {
    return predictRowsByPath(rows, modelPath(fileName));
  }

  public CompletableFuture<List<Map<String, ?>>> predictRowsByPath(List<Row> rows, String path) {
    return CompletableFuture.supplyAsync(() -> {
      Evaluator evaluator = load(path);
      return rows.stream().map(row -> predict(evaluator, row)).collect(Collectors.toList());
    });
  }

  private static String modelPath(String fileName) {
    return Paths.get(System.getProperty("ml.runtime.models", "models"), fileName).toString();
  }

  private static Evaluator load(String path) {
    try {
      return new LoadingModelEvaluatorBuilder().load(new File(path)).build();
    } catch (Exception exception) {
      throw new PredictionException("Model cannot be loaded from " + path, exception);
    }
  }

  private static Map<String, ?> predict(Evaluator evaluator, Row row) {
    Map<String, Object> arguments = new LinkedHashMap<>();
    for (InputField inputField : evaluator.getInputFields()) {
      String name = inputField.getName();
      arguments.put(name, inputField.prepare(row.get(name)));
    }
    return EvaluatorUtil.decodeAll(evaluator.evaluate(arguments));
  }
}
