/*
 * Reply of gamesDelete; it adds nothing to AddMoney's status and message.
 */
package com.mivitia.user.api.response;

public class PlayKgGames extends AddMoney {
}
