/*
 * Groups a destination list and a travel scheme list; both are required, with no defaults.
 */
package com.belnolio.webApplication.net.bean

data class DestAndSchemeBean(

        val destinationList: List<Destination>,
        val travelSchemeList: List<TravelScheme>
)
