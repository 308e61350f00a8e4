package com.torsano.onebuilding.reactnative.network;

import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import retrofit.Converter;

public class StringResponseConverter<T> implements Converter {

    private final Gson gson;

    private final Type type;

    StringResponseConverter(Gson gson,  Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert( Object value) throws IOException {
        return readBody((ResponseBody) value);
    }

    /**
     * Reads the body as characters, decoded with the charset the response declares (UTF-8 if
     * none), in 4096-character chunks. The body is returned as is,
     * never parsed. An empty body gives an empty string.
     */
    public String readBody( ResponseBody in) throws IOException {
        String respone="";
        Reader reader = in.charStream();
        StringBuffer sBuffer=new StringBuffer();
        char[] buf=new char[4096];
        int readed=0;
        while((readed=reader.read(buf))!=-1) {
            sBuffer.append(buf,0,readed);
        }
        try {
            respone=sBuffer.toString();
            return respone;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
