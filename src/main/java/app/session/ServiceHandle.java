/*
 * Contract for an object that is attached to a Service or Context, can be stopped, and is
 * identified by an integer.
 */
package app.session;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

public interface ServiceHandle {
    void attachService(Service service, Bundle bundle, ServiceBinder serviceBinder);

    void attachContext(Context context);

    void stop();

    int getId();
}
