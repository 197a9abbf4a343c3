/*
 * Wraps one server reply that arrives as a JSON object. The constructor copies resultCode and
 * resultMessage into fields and reads resultData as an array, an object or a string, trying them
 * in that order. isOk treats a code of "0" as success, and a null reply becomes code "500" with a
 * fixed message. Java serialization stores code and message directly and the reply as its text,
 * which readObject parses again through the same constructor.
 */
package com.alderia.zyjlib.model;

import android.content.Context;

import com.alderia.zyjlib.utils.T;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    // org.json values are not Serializable: the reply travels as its text and is parsed again.
    private transient JSONObject jo;
    private String code, message;
    private transient Object response;
    public static final String CODE = "resultCode";
    public static final String MESSAGE = "resultMessage";
    public static final String RESPONSE = "resultData";
    public static final String CODE_SUCCESE = "0";

    /**
     * With org.json, optString yields an empty string for a missing key, so a reply without
     * resultCode gets code "" and isOk returns false.
     */
    public ResponseModel(JSONObject jo) {
        this.jo = jo;
        if (this.jo != null) {
            code = jo.optString(CODE);
            message = jo.optString(MESSAGE);
            // 根据具体情况对response的值进行配置
            response = jo.optJSONArray(RESPONSE);
            if (response == null) {
                response = jo.optJSONObject(RESPONSE);
                if (response == null) {
                    response = jo.optString(RESPONSE);
                    if (response == null) {
                        response = jo.optInt(RESPONSE);
                        if (response != null) {
                        }
                    }
                }
            }
        } else {
            message = "网络异常";
            code = "500";
        }
    }

    public ResponseModel() {
    }

    public ResponseModel(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOk(Context mContext, boolean isToast) {
        if (isToast && !CODE_SUCCESE.equals(code)) {
            T.showShort(mContext, message);
        }
        return CODE_SUCCESE.equals(code);
    }
    public boolean isOk() {
        return CODE_SUCCESE.equals(code);
    }

    /**
     * Writes the reply text, or null, after the default fields; readObject reads exactly one
     * object after defaultReadObject, so the two must keep this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(jo != null ? jo.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String text = (String) in.readObject();
        if (text != null) {
            try {
                // Only jo and response are copied from the reparsed model, so code and message
                // keep their serialized values even if setters changed them after parsing.
                ResponseModel parsed = new ResponseModel(new JSONObject(text));
                jo = parsed.jo;
                response = parsed.response;
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    public JSONObject getJo() {
        return jo;
    }

    public void setJo(JSONObject jo) {
        this.jo = jo;
    }

    public Object getResponse() {
        return response;
    }

    /**
     * response is transient, so a value set here does not survive serialization; after a round
     * trip it is rebuilt from jo.
     */
    public void setResponse(Object response) {
        this.response = response;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
