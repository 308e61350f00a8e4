/*
 * Turns a request object into a signed JSON body. toBody flattens the object into a map with
 * buildParams, then writes the map as UTF-8 JSON. buildParams walks the object's class and each
 * superclass up to Object, copying non-null fields under their own names and merging any tienMap.
 * A SignKeyType field chooses the signing type. The sign is computed over the finished map before
 * it is added, so it covers every other entry.
 */
package com.torsano.onebuilding.reactnative.network;

import com.google.gson.Gson;
import com.torsano.util.SignUtil;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import retrofit.Converter;

public class GsonRequestBodyConverter <T> implements Converter {
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;

  private final Type type;

  GsonRequestBodyConverter(Gson gson,  Type type) {
    this.gson = gson;
    this.type = type;
  }

  @Override
    public Object convert( Object value) throws IOException {
      // The cast is unchecked under erasure, so any object reaches toBody and is flattened by its
      // own fields.
      return toBody((T)value);
    }

    public RequestBody toBody( T value) throws IOException {
      Buffer buffer = new Buffer();
      Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      try {
        // Signing type 1 is the default; a SignKeyType field on the object overrides it.
        HashMap<String, Object> map = buildParams(value, 1);
        gson.toJson(map,HashMap.class,writer);
        writer.flush();
      } catch (Exception e) {
        // Any failure here, including reflection access errors from buildParams, surfaces as an
        // AssertionError rather than an IOException.
        throw new AssertionError(e);
      }
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

  /*
   * 把一个对象变成map, 所有非null的成员都放进去
   */
  static public HashMap<String, Object> buildParams(final Object object, int signType)
    throws IllegalArgumentException, IllegalAccessException {
      HashMap<String, Object> map = new HashMap<String, Object>();

      Class<?> clazz = object.getClass();
      List<Class<?>> list = new ArrayList<>();
      Class<?> superClazz = clazz;
      // The object must be non-null. The do-while records the object's own class before testing,
      // and stops once the next superclass is Object, so Object's fields are never read.
      do {
        list.add(superClazz);
        superClazz = superClazz.getSuperclass();
      } while (!superClazz.equals(Object.class));

      int type=signType;
      // Subclass fields are visited first. If a superclass also declares a field with the same
      // name and a non-null value, its value overwrites the subclass entry in the map.
      for (Class<?> clsItem : list) {

        Field[] fields = clsItem.getDeclaredFields();
        for (Field field : fields) {
          field.setAccessible(true);

          // SignKeyType only changes the signing type and never appears in the map. Its value must
          // be non-null, because it is unboxed into an int.
          if (field.getName().equals("SignKeyType")) {
            type= (Integer) field.get(object);
            continue;
          }
          if (field.getName().equals("serialVersionUID")) {
            continue;
          }

          // The entries are merged at the top level rather than nested, so their keys sit beside
          // the field names and can overwrite them or be overwritten by them. A null tienMap makes
          // putAll throw.
          if (field.getName().equals("tienMap")) {
            Map tienMap = (Map) field.get(object);
            map.putAll(tienMap);
            continue;
          }
          Object obj = field.get(object);
          // Null fields are left out, so they appear neither in the JSON nor in the sign input.
          // Static fields are read as well, except serialVersionUID, which is skipped above.
          if (obj != null) {
            map.put(field.getName(), obj);
          }
        }
      }

      // Signing comes after every entry has been collected; anything put into the map after this
      // point would not be covered by the sign.
      String sign= SignUtil.signWithDefaultKey(map, type);
      map.put("sign", sign);
      return map;
    }
}
