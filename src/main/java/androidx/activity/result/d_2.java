package androidx.activity.result;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.z0_2;

import com.tencent.android.tpush.XGIOperateCallback;

import java.util.Map;

import data.DataLoader;

/**
 * Two jobs under the shrunk build's name. Made on a view-model owner, n(Class) gives that owner's
 * one view model of the class. Kind 18 is the push sign-up callback: it stores the token as
 * "tencentToken" in "DATA" and hands it to the dashboard's callback.
 */
public final class d_2 implements XGIOperateCallback {

    public final z0_2 owner;
    public final DataLoader loader;
    public final androidx.emoji2.text.d_2 function;
    public final Context context;
    public final int kind;

    public d_2(z0_2 owner) {
        this(owner, null, null, null, 0);
    }

    public d_2(DataLoader loader, androidx.emoji2.text.d_2 function, Context context, int kind) {
        this(null, loader, function, context, kind);
    }

    private d_2(z0_2 owner, DataLoader loader, androidx.emoji2.text.d_2 function, Context context, int kind) {
        this.owner = owner;
        this.loader = loader;
        this.function = function;
        this.context = context;
        this.kind = kind;
    }

    public final Object n(Class cls) {
        Map<Class<?>, Object> store = owner.getViewModelStore();
        Object model = store.get(cls);
        if (model == null) {
            try {
                model = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            store.put(cls, model);
        }
        return model;
    }

    @Override
    public final void onSuccess(Object data, int flag) {
        String token = (String) data;
        context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putString("tencentToken", token).apply();
        function.k(token);
    }

    @Override
    public final void onFail(Object data, int errCode, String msg) {
        Log.w("Closer", "push sign-up failed: " + errCode + " " + msg);
    }
}
