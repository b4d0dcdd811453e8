/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.melrilia.livo.room.data

interface IJoinQuit
