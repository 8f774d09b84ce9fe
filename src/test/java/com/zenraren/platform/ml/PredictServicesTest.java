/*
 * Checks each of the four prediction services by calling execute directly with its call metadata
 * and comparing the returned map. The single-row services put the model's output under prediction,
 * and the multi-row ones put a list under predictions. A last test checks that a missing model
 * ends every service in PredictionException without breaking the next call.
 */
package com.zenraren.platform.ml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zenraren.ml.core.model.Row;
import com.zenraren.ml.core.model.exception.PredictionException;

import cyvaro.internal.cyvaro.ContextCyvaro;
import cyvaro.internal.cyvaro.CyvaroRequestData;

import de.visualrules.runtime.IService2;
import de.visualrules.runtime.service.IServiceCallMetaData;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Calls each service as the rules engine does, on models/price.pmml: 3 + 2*size + 0.5*rooms. */
class PredictServicesTest {

  /**
   * With 3 + 2*size + 0.5*rooms, SMALL gives 3 + 20 + 1 = 24.0 and LARGE gives 3 + 40 + 1.5 =
   * 44.5, the values in SMALL_PRICE and LARGE_PRICE.
   */
  private static final Row SMALL = row(10, 2);
  private static final Row LARGE = row(20, 3);
  private static final Map<String, ?> SMALL_PRICE = Map.of("price", 24.0);
  private static final Map<String, ?> LARGE_PRICE = Map.of("price", 44.5);

  /**
   * Values go in as Integers, while the example program puts strings.
   */
  private static Row row(int size, int rooms) {
    Row row = new Row();
    row.put("size", size);
    row.put("rooms", rooms);
    return row;
  }

  /**
   * Each call builds its own CyvaroRequestData and passes empty service parameters, returning
   * whatever execute gives back.
   */
  private static Map<String, Object> call(IService2 service, IServiceCallMetaData callMetaData,
      Map<String, Object> callParameters) {
    return service.execute(new CyvaroRequestData(), callMetaData, Map.of(), callParameters);
  }

  @Test
  void predictRowReturnsThePrediction() {
    assertEquals(Map.of("prediction", SMALL_PRICE), call(new PredictRow(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROW,
        Map.of("row", SMALL, "fileName", "price.pmml")));
  }

  @Test
  void predictRowByPathReturnsThePrediction() {
    // This relative path names the same model as price.pmml above only when the models folder
    // keeps its default and the tests run from the folder that holds it.
    assertEquals(Map.of("prediction", SMALL_PRICE), call(new PredictRowByPath(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWBYPATH,
        Map.of("row", SMALL, "path", "models/price.pmml")));
  }

  @Test
  void predictRowsReturnsOnePredictionARowInOrder() {
    // Two rows must give two predictions in row order, 24.0 then 44.5; list equality compares
    // position by position, so swapped results fail.
    assertEquals(Map.of("predictions", List.of(SMALL_PRICE, LARGE_PRICE)), call(new PredictRows(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWS,
        Map.of("rows", List.of(SMALL, LARGE), "fileName", "price.pmml")));
  }

  @Test
  void predictRowsByPathReturnsOnePredictionARowInOrder() {
    assertEquals(Map.of("predictions", List.of(SMALL_PRICE, LARGE_PRICE)),
        call(new PredictRowsByPath(),
            ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWSBYPATH,
            Map.of("rows", List.of(SMALL, LARGE), "path", "models/price.pmml")));
  }

  @Test
  void missingModelEndsEachServiceInPredictionExceptionAndTheNextCallOnTheThreadPredicts() {
    // No missing.pmml exists, so loading fails; assertThrows passes for PredictionException or a
    // subclass only.
    assertThrows(PredictionException.class, () -> call(new PredictRow(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROW,
        Map.of("row", SMALL, "fileName", "missing.pmml")));
    assertThrows(PredictionException.class, () -> call(new PredictRowByPath(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWBYPATH,
        Map.of("row", SMALL, "path", "models/missing.pmml")));
    assertThrows(PredictionException.class, () -> call(new PredictRows(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWS,
        Map.of("rows", List.of(SMALL), "fileName", "missing.pmml")));
    assertThrows(PredictionException.class, () -> call(new PredictRowsByPath(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWSBYPATH,
        Map.of("rows", List.of(SMALL), "path", "models/missing.pmml")));
    // After the four failures, a normal call on the same thread must still return 24.0, so a
    // failed call must leave nothing behind that breaks later ones.
    assertEquals(Map.of("prediction", SMALL_PRICE), call(new PredictRow(),
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROW,
        Map.of("row", SMALL, "fileName", "price.pmml")));
  }
}
