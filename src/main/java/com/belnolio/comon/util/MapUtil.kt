/*
 * Lets the user open a destination in one of three navigation apps. showBottomNaviDialog asks
 * checkInstalledPackage which of MAP_PACKAGES are installed and lists their labels plus a cancel
 * entry in a bottom sheet. A tap launches the chosen app through its own URI scheme with the place
 * name and coordinates. Two private helpers convert longitude and latitude pairs using fixed
 * offsets and small trigonometric corrections.
 */
package com.belnolio.comon.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MapUtil {
    companion object{
        fun newInstance(): MapUtil{
            return MapUtil()
        }
    }

    private val BAI_DU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap"
    private val BAI_DU_MAP_PACKAGE_VALUE = "百度地图"
    private val AUTO_NAVI_PACKAGE_NAME = "com.autonavi.minimap"
    private val AUTO_NAVI_PACKAGE_VALUE = "高德地图"
    private val QQ_MAP_PACKAGE_NAME = "com.tencent.map"
    private val QQ_MAP_PACKAGE_VALUE = "腾讯地图"
    private val MAP_PACKAGES = arrayOf(BAI_DU_MAP_PACKAGE_NAME, AUTO_NAVI_PACKAGE_NAME, QQ_MAP_PACKAGE_NAME)
    /**
     * π × 3000 / 180 is about 52.36; it scales the coordinate inside the sine and cosine
     * corrections.
     */
    private val x_PI = 3.14159265358979324 * 3000.0 / 180.0

    fun showBottomNaviDialog(context: Context, positionName: String, lat: Double, lng: Double){
        val installPackages = checkInstalledPackage(context, MAP_PACKAGES)
        val menus = ArrayList<String>()
        if(installPackages.contains(BAI_DU_MAP_PACKAGE_NAME)) menus.add(BAI_DU_MAP_PACKAGE_VALUE)
        if(installPackages.contains(AUTO_NAVI_PACKAGE_NAME)) menus.add(AUTO_NAVI_PACKAGE_VALUE)
        if(installPackages.contains(QQ_MAP_PACKAGE_NAME)) menus.add(QQ_MAP_PACKAGE_VALUE)
        menus.add("取消")

        // Labels are matched by their text, so the cancel entry falls to else. The dialog is
        // dismissed after every choice.
        DialogUtil.showBottomSheetDialog(context, menus) { dialog, view,position, str ->
            when (menus[position]) {
                BAI_DU_MAP_PACKAGE_VALUE -> invokeBaiDuMap(context, positionName, lat, lng)
                AUTO_NAVI_PACKAGE_VALUE -> invokeAuToNaveMap(context, positionName, lat, lng)
                QQ_MAP_PACKAGE_VALUE -> invokeQQMap(context, positionName, lat, lng)
                else -> {}
            }
            dialog.dismiss()
        }
    }

    /**
     * Keeps the input order and returns only the names that getPackageInfo finds. A missing
     * package throws NameNotFoundException and is skipped; any other exception propagates.
     */
    fun checkInstalledPackage(context: Context, packageNames: Array<String>) : List<String>{
        val pm: PackageManager = context.packageManager
        val list: ArrayList<String> = ArrayList<String>()
        packageNames.forEach {
            var install = false
            try {
                pm.getPackageInfo(it, 0)
                install = true
            }catch (e: PackageManager.NameNotFoundException){
                install = false
            }
            if(install){
                list.add(it)
            }
        }
        return list
    }

    private fun invokeBaiDuMap(context: Context, positionName: String, lat: Double, lng: Double){
        try {
            // Kotlin joins the Doubles with toString, so lat 39.9 and lng 116.4 give
            // location=39.9,116.4. Uri.encode stops spaces or & in the name from splitting the
            // query. setPackage limits the intent to that one app.
            val uri: Uri = Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng + "&name=" + Uri.encode(positionName) + "&coord_type=gcj02")
            val intent = Intent()
            intent.setPackage(BAI_DU_MAP_PACKAGE_NAME)
            intent.data = uri
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun invokeAuToNaveMap(context: Context, positionName: String, lat: Double, lng: Double){
        try {
            val uri =
                Uri.parse("androidamap://route?sourceApplication={你的应用名称}&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(positionName) + "&dev=0&m=0&t=0")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun invokeQQMap(context: Context, positionName: String, lat: Double, lng: Double){
        try {
            // Coordinates go in tocoord as lat,lng, and the referer is the calling app's package
            // name.
            val uri: Uri =
                Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(positionName) + "&tocoord=" + lat + "," + lng + "&referer=" + context.packageName)
            val intent = Intent()
            intent.data = uri
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subtracts the 0.0065 and 0.006 offsets, then shrinks the radius by 0.00002·sin(y·x_PI) and
     * turns the angle by −0.000003·cos(x·x_PI). The list holds longitude, then latitude.
     */
    private fun bd09ToGCJ02(lon: Double, lat: Double) : ArrayList<Double>{
        val array = ArrayList<Double>()
        var x = lon-0.0065
        var y = lat-0.006
        var z = sqrt(x*x+y*y)-0.00002*sin(y*x_PI)
        var theta = atan2(y, x)-0.000003*cos(x*x_PI)
        var gg_lng = z*cos(theta)
        var gg_lat = z*sin(theta)
        array.add(gg_lng)
        array.add(gg_lat)
        return array
    }

    /**
     * Grows the radius and angle by the same small terms, then adds the offsets. For (0, 0), z is
     * 0, so the result is (0.0065, 0.006).
     */
    private fun gcj02ToBD09(lon: Double, lat: Double) : ArrayList<Double>{
        val array = ArrayList<Double>()
        var z = sqrt(lon*lon+lat*lat)+0.00002*sin(lat*x_PI)
        var theta = atan2(lat, lon)+0.000003*cos(lon*x_PI)
        var bd_lng = z*cos(theta)+0.0065
        var bd_lat = z*sin(theta)+0.006
        array.add(bd_lng)
        array.add(bd_lat)
        return array
    }
}
