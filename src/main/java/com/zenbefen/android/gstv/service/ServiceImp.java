/*
 * Maps service interface types to implementation objects for lookups made through IService. A
 * single ServiceImp is created lazily under a class lock. getServiceImpl keys a static HashMap by
 * the requested class's name, fills a missing entry through createService, then returns the cached
 * object. When asked for a new instance, it instead builds a fresh object of the cached object's
 * class. createService is a chain of name comparisons that picks one implementation for each known
 * interface. Names that match no branch leave no entry, so lookups for them return null.
 */
package com.zenbefen.android.gstv.service;

import android.content.Context;

import com.evterio.push.JPushManager;
import com.evterio.share.manager.ShareManager;
import com.evterio.usercenter.commentservice.CommentImpl;
import com.evterio.usercenter.dynamicservice.DynamicImpl;
import com.zenbefen.android.gstv.service.deleteugc.DeleteUgcImp;
import com.zenbefen.android.gstv.service.log.LogImpl;
import com.zenbefen.android.gstv.service.log.channel.ChannelReport;
import com.zenbefen.android.gstv.service.market.MarketImpl;
import com.zenbefen.android.gstv.service.publish.PublishImpl;
import com.zenbefen.android.gstv.service.pv.InteractImpl;
import com.zenbefen.android.gstv.service.report.ReportImpl;
import com.zenbefen.android.gstv.service.upload.UploadImpl;
import com.zenbefen.android.gstv.service.userdata.UserDataImpl;
import com.zenbefen.evterio.base.service.IComment;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.deleteugc.IDeleteUgc;
import com.zenbefen.evterio.base.service.dynamic.IDynamic;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.channel.IChannelReport;
import com.zenbefen.evterio.base.service.market.IMarket;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.report.IReport;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.thirdlogin.IThirdLogin;
import com.zenbefen.evterio.base.service.upload.IUpload;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.HashMap;

public class ServiceImp extends IService {

    private static final String TAG = "ServiceImp";

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private ServiceImp() {

    }

    public Context context;

    /**
     * Keys are fully qualified interface names, and values are the implementation chosen for each
     * one. The map is static, so all lookups share it.
     */
    private static HashMap<String, Object> services = new HashMap<String, Object>();

    /**
     * Synchronized so that two threads can't both see a null instance and each create one. The
     * instance field assigned here belongs to IService.
     */
    public synchronized static IService getInstance() {
        if (instance == null) {
            instance = new ServiceImp();
        }
        return instance;
    }

    @Override
    protected <T> T getServiceImpl(Class<T> clz) {
        String name = clz.getName();

        // An unknown name stays absent after createService, so every later call for it repeats the
        // comparison chain and gets null.
        if (!services.containsKey(name)) {
            createService(name);
        }

        return (T) services.get(name);
    }

    @Override
    protected <T> T getServiceImpl(Class<T> clz, boolean newInstance) {
        String name = clz.getName();

        if (!services.containsKey(name)) {
            createService(name);
        }

        if (!newInstance) {
            return (T) services.get(name);
        } else {
            // When no implementation was registered for the name, there is no class to copy, so
            // null is returned.
            Object cached = services.get(name);
            if (cached == null) {
                return null;
            }
            try {
                // Builds a new object through the cached object's no-arg constructor. The new
                // object is not stored in the map. If that constructor can't be reached or the
                // class can't be instantiated, the exception is dropped and the method returns
                // null.
                return (T) cached.getClass().newInstance();
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
            return null;
        }

    }

    private void createService(String serviceClzName) {
        // IShare and IThirdLogin are both served by ShareManager. Because the constructor runs
        // once for each key, the two names end up with separate ShareManager objects.
        if (IShare.class.getName().equals(serviceClzName) || IThirdLogin.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new ShareManager());
        } else if (IUserData.class.getName().equals(serviceClzName)) {
            // UserDataImpl, UploadImpl and PublishImpl are obtained through their own getInstance
            // methods rather than constructed here. The map stores whatever object those methods
            // return.
            ServiceImp.services.put(serviceClzName, UserDataImpl.getInstance());
        } else if (IUpload.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, UploadImpl.getInstance());
        } else if (IPublish.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, PublishImpl.getInstance());
        } else if (IPush.class.getName().equals(serviceClzName)) {
            // This is the implementation the application's startup IPush init call receives.
            ServiceImp.services.put(serviceClzName, new JPushManager());
        } else if (IInteract.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new InteractImpl());
        } else if (IDynamic.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new DynamicImpl());
        } else if (IComment.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new CommentImpl());
        } else if (ILog.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new LogImpl());
        } else if (IMarket.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new MarketImpl());
        } else if (IReport.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new ReportImpl());
        } else if (IChannelReport.class.getName().equals(serviceClzName)) {
            ServiceImp.services.put(serviceClzName, new ChannelReport());
        } else if (IDeleteUgc.class.getName().equals(serviceClzName)) {
            // The chain ends without an else, so any unlisted interface is simply not registered.
            ServiceImp.services.put(serviceClzName, new DeleteUgcImp());

        }
    }


}
