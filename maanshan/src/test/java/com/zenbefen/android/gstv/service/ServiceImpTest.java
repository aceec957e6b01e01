/*
 * Checks the interface-keyed service lookup: once `ServiceImp.getInstance()` has run,
 * `IService.getService` returns the user-data singleton and a push manager for their interfaces.
 * Each repeat call gives back the same instance, and an interface nothing registered gives null.
 */
package com.zenbefen.android.gstv.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evterio.push.JPushManager;
import com.zenbefen.android.gstv.service.userdata.UserDataImpl;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import org.junit.Test;

/** The service lookup the start rests on: the Application creates ServiceImp, the modules ask by interface. */
public class ServiceImpTest {

    @Test
    public void servicesResolveByInterfaceAndAreCached() {
        // The result is dropped; the lookups below rely only on this call having taken place
        // first.
        ServiceImp.getInstance();
        IUserData userData = IService.getService(IUserData.class);
        assertSame(UserDataImpl.getInstance(), userData);
        assertSame(userData, IService.getService(IUserData.class));
        IPush push = IService.getService(IPush.class);
        assertTrue(push instanceof JPushManager);
        assertSame(push, IService.getService(IPush.class));
        // Nothing here registers `Runnable`, so the lookup must answer null rather than throw.
        assertNull(IService.getService(Runnable.class));
    }
}
