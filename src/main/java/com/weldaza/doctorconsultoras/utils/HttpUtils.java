/*
 * Builds an HttpError for an HTTP status code, pairing the code with a localized message read from
 * the app's string resources through the given Context.
 */
package com.weldaza.doctorconsultoras.utils;

import android.content.Context;
import android.content.res.Resources;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.HttpError;

public class HttpUtils {

    public static HttpError TratarErro(Context context, int code){
        HttpError httpError = new HttpError();
        Resources resources = context.getResources();
        // Codes 400, 401, 403, 404, 405, 408 and 500 each get their own message, and every other
        // code falls to responseDefault. The code is stored unchanged in every branch, so callers
        // can still tell 502 from 503 even though both show the default text.
        switch (code){
            case 400:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response400));
                break;
            case 401:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response401));
                break;
            case 403 :
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response403));
                break;
            case 404 :
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response404));
                break;
            case 405:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response405));
                break;
            case 408:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response408));
                break;
            case 500:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.response500));
                break;
            default:
                httpError.setCodigo(code);
                httpError.setDescricao(resources.getString(R.string.responseDefault));
        }
        return httpError;
    }

}
