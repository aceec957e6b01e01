/*
 * Carries two optional identifiers for a recommended subject list query.
 */
package com.belnolio.webApplication.net.bean

data class RecommendSubjectListRequest(
    val equirementId: String?,
    val queryId: String?
)
