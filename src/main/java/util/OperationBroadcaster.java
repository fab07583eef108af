package util;

import android.content.Context;
import android.content.Intent;

import helper.ServiceHelper;

public class OperationBroadcaster {

    public static void send(Context context, int operation) {
        ServiceHelper.sendOperation(context, operation);
    }

    // The operation broadcast with the extras of the given intent
    public static void send(Context context, int operation, Intent extras) {
        context.sendBroadcast(new Intent("handler_operation_on_mainactivity").setPackage(context.getPackageName())
                .putExtras(extras).putExtra("operation", operation));
    }
}
