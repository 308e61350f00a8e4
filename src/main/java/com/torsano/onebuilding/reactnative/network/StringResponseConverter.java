package com.torsano.onebuilding.reactnative.network;

import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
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
     * Reads the raw bytes and decodes each 4096-byte chunk with the platform default charset; a
     * multibyte character split across two chunks is decoded wrongly. The body is returned as is,
     * never parsed. An empty body gives an empty string.
     */
    public String readBody( ResponseBody in) throws IOException {
        String respone="";
        Reader reader = in.charStream();
        InputStream inputStream = in.byteStream();
        StringBuffer sBuffer=new StringBuffer();
        byte[] buf=new byte[4096];
        int readed=0;
        while((readed=inputStream.read(buf))!=-1) {
            sBuffer.append(new String(buf,0,readed));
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
