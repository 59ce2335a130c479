/*
 * Converts each Retrofit response body by first reading its top-level "code". Codes 1 and 203 hand
 * the whole body to Gson as the target type. Code 405 clears the stored token and throws. Any
 * other code throws an ApiException carrying the body's "contents" string. JSON errors become a
 * parser-code ApiException with a fixed text.
 */
package com.obnoro.backstagemanager.utils.network;

import com.google.gson.Gson;
import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.utils.common.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A body can be read only once, so the string is kept and parsed twice: first by
        // JSONObject, then by Gson.
        String jsonString = value.string();
        LogUtils.i("原始数据=" + jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            if (code != ApiException.REQUEST_SUCCESS && code != 203) {
                if (code == ApiException.REQUEST_ACCESS_ERROR){
                    // 登录状态失效，清除本地token
                    BaseApplication.getInstance().cleanToken();

                    throw new ApiException(code);
                }
                // getString throws JSONException when "contents" is missing, which ends in the
                // parse-error exception below and not in the server's code.
                String resultStr = jsonObject.getString("contents");
                LogUtils.i("相应码：" + code + "  响应文字:" + resultStr);
                    throw new ApiException(code, resultStr);

            }
            return gson.fromJson(jsonString, type);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("JSON预解析出错：" + e.toString());
            LogUtils.i("GsonResponseBodyConverter -> 数据解析错误： " + e.getMessage());
            throw new ApiException(ApiException.API_GSON_PARSER_EXCEPTION, "数据解析异常");
        }
    }
}
