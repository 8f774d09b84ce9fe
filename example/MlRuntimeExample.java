/*
 * Runs the four machine-learning prediction services outside the rules engine, calling each the
 * way the engine would. main turns the arguments into a model file name, a path and rows. It pairs
 * each service id with a service, its call metadata and its call parameters, then runs every call
 * inside one entered context and prints each result and the context's invalid data.
 */
import com.zenraren.ml.core.model.Row;
import com.zenraren.platform.ml.PredictRow;
import com.zenraren.platform.ml.PredictRowByPath;
import com.zenraren.platform.ml.PredictRows;
import com.zenraren.platform.ml.PredictRowsByPath;

import cyvaro.IContextCyvaro;
import cyvaro.internal.cyvaro.ContextCyvaro;
import cyvaro.internal.cyvaro.CyvaroRequestData;

import de.visualrules.runtime.IRequest;
import de.visualrules.runtime.IService2;
import de.visualrules.runtime.service.IServiceCallMetaData;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the rules engine's part: calls the four ml-runtime services by their service ids.
 * Arguments: a model file name, then rows as name=value pairs, e.g. price.pmml size=10,rooms=2
 */
public class MlRuntimeExample {

  public static void main(String[] args) {
    String fileName = args[0];
    // The folder comes from the system property ml.runtime.models and defaults to models, so
    // price.pmml becomes models/price.pmml; only the ByPath services get this path.
    String path = Paths.get(System.getProperty("ml.runtime.models", "models"), fileName).toString();
    List<Row> rows = new ArrayList<>();
    // Each argument after the first is one row, so size=10,rooms=2 gives a row holding size "10"
    // and rooms "2"; values stay strings.
    for (int i = 1; i < args.length; i++) {
      Row row = new Row();
      for (String pair : args[i].split(",")) {
        // The limit of 2 splits only at the first '=', so a=b=c gives name a and value b=c; a pair
        // with no '=' throws ArrayIndexOutOfBoundsException.
        String[] nameValue = pair.split("=", 2);
        row.put(nameValue[0], nameValue[1]);
      }
      rows.add(row);
    }

    // Map.of rejects duplicate keys, so the four service ids must differ or this throws
    // IllegalArgumentException.
    Map<String, IService2> services = Map.of(
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROW, new PredictRow(),
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWBYPATH, new PredictRowByPath(),
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWS, new PredictRows(),
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWSBYPATH, new PredictRowsByPath());
    Map<String, IServiceCallMetaData> callMetaData = Map.of(
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROW,
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROW,
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWBYPATH,
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWBYPATH,
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWS,
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWS,
        IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWSBYPATH,
        ContextCyvaro.VR_SERVICE_CALL_DEF_MACHINELEARNINGPREDICTROWSBYPATH);
    // A LinkedHashMap keeps insertion order, so the services run and print in the order put here;
    // rows.get(0) throws IndexOutOfBoundsException unless at least one row argument is given.
    Map<String, Map<String, Object>> calls = new LinkedHashMap<>();
    calls.put(IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROW,
        Map.of("row", rows.get(0), "fileName", fileName));
    calls.put(IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWBYPATH,
        Map.of("row", rows.get(0), "path", path));
    calls.put(IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWS,
        Map.of("rows", rows, "fileName", fileName));
    calls.put(IContextCyvaro.VR_SERVICE_ID_MACHINELEARNINGPREDICTROWSBYPATH,
        Map.of("rows", rows, "path", path));

    // The calls sit after enter and initActions and before leave, the order ContextCyvaroTest also
    // uses, and the requestData handed to initActions is the one every service receives.
    ContextCyvaro context = new ContextCyvaro();
    CyvaroRequestData requestData = new CyvaroRequestData();
    IRequest request = new IRequest() { };
    context.enter(request);
    context.initActions(requestData);
    for (Map.Entry<String, Map<String, Object>> call : calls.entrySet()) {
      String serviceId = call.getKey();
      // Service parameters are always empty, and only the call parameters differ between services.
      System.out.println(serviceId + " " + services.get(serviceId)
          .execute(requestData, callMetaData.get(serviceId), Map.of(), call.getValue()));
    }
    // Invalid data is read after all four calls but before leave.
    System.out.println("invalid data: " + context.findInvalidData());
    context.leave(request);
  }
}
