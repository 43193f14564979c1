/*
 * Converts InviteFriendStatus to and from its integer code when Gson reads or writes the state
 * field.
 */
package com.evsario.invite_friend.data.model.json_adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.evsario.invite_friend.data.model.InviteFriendStatus

class InviteFriendStatusJsonAdapter : TypeAdapter<InviteFriendStatus>() {
    override fun write(out: JsonWriter?, value: InviteFriendStatus?) {
        if (value != null) {
            out?.value(value.value.toLong())
        } else {
            out?.nullValue()
        }
    }

    /**
     * Reads the next number as an int and maps it, so 2 gives STATE_ACCEPTED and an unrecognised 7
     * gives STATE_CREATED; a null reader yields null.
     */
    override fun read(reader: JsonReader?): InviteFriendStatus? = reader?.nextInt()
        ?.let(InviteFriendStatus::fromValue)
}
