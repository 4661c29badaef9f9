package galsavel.newaddons.armor;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own shadow delivers a result on the sender's thread; Android posts it to the
 * receiver's Handler, as this shadow does by running the framework's code.
 */
@Implements(ResultReceiver.class)
public class RealResultReceiver {
    @RealObject
    private ResultReceiver realReceiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        reflector(Framework.class, realReceiver).send(resultCode, resultData);
    }

    @ForType(ResultReceiver.class)
    interface Framework {
        @Direct
        void send(int resultCode, Bundle resultData);
    }
}
