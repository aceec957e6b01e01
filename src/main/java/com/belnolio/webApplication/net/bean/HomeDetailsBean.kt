/*
 * Holds a nested set of immutable value classes: a main section and a person section, each made of
 * named entries with url strings, plus a chat page.
 */
package com.belnolio.webApplication.net.bean

/**
 * Only chatAiPage is declared nullable, so callers must handle its absence; main and person are
 * non-null types.
 */
data class HomeDetailsBean(
    val main: Main,
    val person: Person,
    val chatAiPage: ChatAiPage?
){
    data class Main(
        val aiTrip: AiTrip,
        val destination: Destination,
        val functions: List<Function>,
        val welcome: String
    )

    data class Person(
        val userInfo: UserInfo,
        val functions: List<FunctionX>,
        val order: Order,
        val tool: Tool
    )

    data class ChatAiPage(
        val name: String,
        val url: String
    )
    data class UserInfo(
        val name: String,
        val url: String
    )
    data class AiTrip(
        val children: List<Children>,
        val name: String
    )

    data class Destination(
        val icon: String,
        val name: String,
        val url: String
    )

    data class Function(
        val icon: String,
        val name: String,
        val url: String
    )

    /**
     * Unlike Function, these entries carry no icon field.
     */
    data class FunctionX(
        val name: String,
        val url: String
    )

    /**
     * Shares the children-plus-name shape of AiTrip and Tool.
     */
    data class Order(
        val children: List<Children>,
        val name: String
    )

    data class Tool(
        val children: List<Children>,
        val name: String
    )
}
