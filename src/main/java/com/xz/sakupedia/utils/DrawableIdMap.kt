/*
 * Builds five fixed tables that turn small integer keys into drawable resource ids, and offers a
 * nullable lookup for each. The tables are filled once, inside the object's initializer, so by the
 * time any getter can run every table already holds its full set of entries, and nothing writes to
 * them again. The first, primary and third tables hold the same 49 entries, keys 1 to 49 mapped to
 * bg_1 through bg_49. The secondary table also uses keys 1 to 49, mostly pointing at sec_
 * drawables, and the status table uses keys 0 to 6. A key outside a table's range comes back as
 * null rather than failing.
 */
package com.xz.sakupedia.utils

import com.xz.sakupedia.R
import java.util.HashMap

/**
 * Lookups are keyed by plain Int, so callers pass the number directly and must handle a null
 * result for any key the tables below do not contain.
 */
object DrawableIdMap {
    /**
     * Each table is a lazily created HashMap; its first access happens in the init block's fill
     * calls, which creates the empty map that the fill method then populates.
     */
    private val firstIds: HashMap<Int, Int> by lazy { HashMap<Int, Int>() }
    private val thirdIds: HashMap<Int, Int> by lazy { HashMap<Int, Int>() }
    private val primaryIds: HashMap<Int, Int> by lazy { HashMap<Int, Int>() }
    private val secondaryIds: HashMap<Int, Int> by lazy { HashMap<Int, Int>() }
    private val statusIds: HashMap<Int, Int> by lazy { HashMap<Int, Int>() }

    /**
     * The lazy delegates above are set up in declaration order before this block runs, so the fill
     * calls can reach the maps; if this block were moved above those declarations, the delegates
     * would still be unset when it executes and the first fill call would fail. The order of the
     * fill calls has no effect, because each method writes only its own table.
     */
    init {
        fillFirstIds()
        fillPrimaryIds()
        fillThirdIds()
        fillSecondaryIds()
        fillStatusIds()
    }

    /**
     * Maps keys 1 through 49 to bg_1 through bg_49, one entry per key; there is no key 0, so
     * getPrimaryId(0) returns null. A new key such as 50 needs its own line here and a matching
     * drawable resource, since R.drawable fields exist only for resource files that are present.
     */
    private fun fillPrimaryIds() {
        primaryIds[1] = R.drawable.bg_1
        primaryIds[2] = R.drawable.bg_2
        primaryIds[3] = R.drawable.bg_3
        primaryIds[4] = R.drawable.bg_4
        primaryIds[5] = R.drawable.bg_5
        primaryIds[6] = R.drawable.bg_6
        primaryIds[7] = R.drawable.bg_7
        primaryIds[8] = R.drawable.bg_8
        primaryIds[9] = R.drawable.bg_9
        primaryIds[10] = R.drawable.bg_10
        primaryIds[11] = R.drawable.bg_11
        primaryIds[12] = R.drawable.bg_12
        primaryIds[13] = R.drawable.bg_13
        primaryIds[14] = R.drawable.bg_14
        primaryIds[15] = R.drawable.bg_15
        primaryIds[16] = R.drawable.bg_16
        primaryIds[17] = R.drawable.bg_17
        primaryIds[18] = R.drawable.bg_18
        primaryIds[19] = R.drawable.bg_19
        primaryIds[20] = R.drawable.bg_20
        primaryIds[21] = R.drawable.bg_21
        primaryIds[22] = R.drawable.bg_22
        primaryIds[23] = R.drawable.bg_23
        primaryIds[24] = R.drawable.bg_24
        primaryIds[25] = R.drawable.bg_25
        primaryIds[26] = R.drawable.bg_26
        primaryIds[27] = R.drawable.bg_27
        primaryIds[28] = R.drawable.bg_28
        primaryIds[29] = R.drawable.bg_29
        primaryIds[30] = R.drawable.bg_30
        primaryIds[31] = R.drawable.bg_31
        primaryIds[32] = R.drawable.bg_32
        primaryIds[33] = R.drawable.bg_33
        primaryIds[34] = R.drawable.bg_34
        primaryIds[35] = R.drawable.bg_35
        primaryIds[36] = R.drawable.bg_36
        primaryIds[37] = R.drawable.bg_37
        primaryIds[38] = R.drawable.bg_38
        primaryIds[39] = R.drawable.bg_39
        primaryIds[40] = R.drawable.bg_40
        primaryIds[41] = R.drawable.bg_41
        primaryIds[42] = R.drawable.bg_42
        primaryIds[43] = R.drawable.bg_43
        primaryIds[44] = R.drawable.bg_44
        primaryIds[45] = R.drawable.bg_45
        primaryIds[46] = R.drawable.bg_46
        primaryIds[47] = R.drawable.bg_47
        primaryIds[48] = R.drawable.bg_48
        primaryIds[49] = R.drawable.bg_49

    }

    /**
     * Uses the same keys 1 through 49 as the primary table, so one key can be looked up in both
     * tables. Each value is resolved at compile time through R, so a reference to a drawable that
     * does not exist stops the build rather than failing at lookup.
     */
    private fun fillSecondaryIds() {
        secondaryIds[1] = R.drawable.sec_1
        secondaryIds[2] = R.drawable.sec_2
        secondaryIds[3] = R.drawable.sec_3
        secondaryIds[4] = R.drawable.sec_4
        secondaryIds[5] = R.drawable.sec_5
        secondaryIds[6] = R.drawable.sec_6
        secondaryIds[7] = R.drawable.sec_7
        secondaryIds[8] = R.drawable.sec_8
        secondaryIds[9] = R.drawable.sec_9
        secondaryIds[10] = R.drawable.sec_10
        secondaryIds[11] = R.drawable.sec_11
        secondaryIds[12] = R.drawable.sec_12
        secondaryIds[13] = R.drawable.sec_13
        secondaryIds[14] = R.drawable.sec_14
        secondaryIds[15] = R.drawable.sec_15
        secondaryIds[16] = R.drawable.sec_16
        secondaryIds[17] = R.drawable.sec_17
        secondaryIds[18] = R.drawable.sec_18
        secondaryIds[19] = R.drawable.sec_19
        secondaryIds[20] = R.drawable.sec_20
        secondaryIds[21] = R.drawable.sec_21
        secondaryIds[22] = R.drawable.bg_22
        secondaryIds[23] = R.drawable.sec_23
        secondaryIds[24] = R.drawable.sec_24
        secondaryIds[25] = R.drawable.sec_25
        secondaryIds[26] = R.drawable.sec_26
        secondaryIds[27] = R.drawable.sec_27
        secondaryIds[28] = R.drawable.sec_28
        secondaryIds[29] = R.drawable.bg_29
        secondaryIds[30] = R.drawable.sec_30
        secondaryIds[31] = R.drawable.sec_31
        secondaryIds[32] = R.drawable.sec_32
        secondaryIds[33] = R.drawable.sec_33
        secondaryIds[34] = R.drawable.sec_34
        secondaryIds[35] = R.drawable.sec_35
        secondaryIds[36] = R.drawable.sec_36
        secondaryIds[37] = R.drawable.sec_37
        secondaryIds[38] = R.drawable.sec_38
        secondaryIds[39] = R.drawable.sec_39
        secondaryIds[40] = R.drawable.sec_40
        secondaryIds[41] = R.drawable.sec_41
        secondaryIds[42] = R.drawable.sec_42
        secondaryIds[43] = R.drawable.sec_43
        secondaryIds[44] = R.drawable.sec_44
        secondaryIds[45] = R.drawable.sec_45
        secondaryIds[46] = R.drawable.sec_46
        secondaryIds[47] = R.drawable.sec_47
        secondaryIds[48] = R.drawable.sec_48
        secondaryIds[49] = R.drawable.sec_49
    }

    /**
     * Unlike the other tables, this one starts at key 0 and stops at 6, seven entries in all;
     * getStatusId(7) or any negative key returns null.
     */
    private fun fillStatusIds() {
        statusIds[0] = R.drawable.status_icon_0
        statusIds[1] = R.drawable.status_icon_1
        statusIds[2] = R.drawable.status_icon_2
        statusIds[3] = R.drawable.status_icon_3
        statusIds[4] = R.drawable.status_icon_4
        statusIds[5] = R.drawable.status_icon_5
        statusIds[6] = R.drawable.status_icon_6
    }



    /**
     * Same content as fillPrimaryIds, keys 1 to 49 mapped to bg_1 to bg_49; the two tables are
     * separate maps, so changing one leaves the other untouched.
     */
    private fun fillFirstIds() {
        firstIds[1] = R.drawable.bg_1
        firstIds[2] = R.drawable.bg_2
        firstIds[3] = R.drawable.bg_3
        firstIds[4] = R.drawable.bg_4
        firstIds[5] = R.drawable.bg_5
        firstIds[6] = R.drawable.bg_6
        firstIds[7] = R.drawable.bg_7
        firstIds[8] = R.drawable.bg_8
        firstIds[9] = R.drawable.bg_9
        firstIds[10] = R.drawable.bg_10
        firstIds[11] = R.drawable.bg_11
        firstIds[12] = R.drawable.bg_12
        firstIds[13] = R.drawable.bg_13
        firstIds[14] = R.drawable.bg_14
        firstIds[15] = R.drawable.bg_15
        firstIds[16] = R.drawable.bg_16
        firstIds[17] = R.drawable.bg_17
        firstIds[18] = R.drawable.bg_18
        firstIds[19] = R.drawable.bg_19
        firstIds[20] = R.drawable.bg_20
        firstIds[21] = R.drawable.bg_21
        firstIds[22] = R.drawable.bg_22
        firstIds[23] = R.drawable.bg_23
        firstIds[24] = R.drawable.bg_24
        firstIds[25] = R.drawable.bg_25
        firstIds[26] = R.drawable.bg_26
        firstIds[27] = R.drawable.bg_27
        firstIds[28] = R.drawable.bg_28
        firstIds[29] = R.drawable.bg_29
        firstIds[30] = R.drawable.bg_30
        firstIds[31] = R.drawable.bg_31
        firstIds[32] = R.drawable.bg_32
        firstIds[33] = R.drawable.bg_33
        firstIds[34] = R.drawable.bg_34
        firstIds[35] = R.drawable.bg_35
        firstIds[36] = R.drawable.bg_36
        firstIds[37] = R.drawable.bg_37
        firstIds[38] = R.drawable.bg_38
        firstIds[39] = R.drawable.bg_39
        firstIds[40] = R.drawable.bg_40
        firstIds[41] = R.drawable.bg_41
        firstIds[42] = R.drawable.bg_42
        firstIds[43] = R.drawable.bg_43
        firstIds[44] = R.drawable.bg_44
        firstIds[45] = R.drawable.bg_45
        firstIds[46] = R.drawable.bg_46
        firstIds[47] = R.drawable.bg_47
        firstIds[48] = R.drawable.bg_48
        firstIds[49] = R.drawable.bg_49
    }
    /**
     * A third copy of the same 49 bg_ entries, kept in its own map, so edits here do not reach the
     * first or primary tables.
     */
    private fun fillThirdIds() {
        thirdIds[1] = R.drawable.bg_1
        thirdIds[2] = R.drawable.bg_2
        thirdIds[3] = R.drawable.bg_3
        thirdIds[4] = R.drawable.bg_4
        thirdIds[5] = R.drawable.bg_5
        thirdIds[6] = R.drawable.bg_6
        thirdIds[7] = R.drawable.bg_7
        thirdIds[8] = R.drawable.bg_8
        thirdIds[9] = R.drawable.bg_9
        thirdIds[10] = R.drawable.bg_10
        thirdIds[11] = R.drawable.bg_11
        thirdIds[12] = R.drawable.bg_12
        thirdIds[13] = R.drawable.bg_13
        thirdIds[14] = R.drawable.bg_14
        thirdIds[15] = R.drawable.bg_15
        thirdIds[16] = R.drawable.bg_16
        thirdIds[17] = R.drawable.bg_17
        thirdIds[18] = R.drawable.bg_18
        thirdIds[19] = R.drawable.bg_19
        thirdIds[20] = R.drawable.bg_20
        thirdIds[21] = R.drawable.bg_21
        thirdIds[22] = R.drawable.bg_22
        thirdIds[23] = R.drawable.bg_23
        thirdIds[24] = R.drawable.bg_24
        thirdIds[25] = R.drawable.bg_25
        thirdIds[26] = R.drawable.bg_26
        thirdIds[27] = R.drawable.bg_27
        thirdIds[28] = R.drawable.bg_28
        thirdIds[29] = R.drawable.bg_29
        thirdIds[30] = R.drawable.bg_30
        thirdIds[31] = R.drawable.bg_31
        thirdIds[32] = R.drawable.bg_32
        thirdIds[33] = R.drawable.bg_33
        thirdIds[34] = R.drawable.bg_34
        thirdIds[35] = R.drawable.bg_35
        thirdIds[36] = R.drawable.bg_36
        thirdIds[37] = R.drawable.bg_37
        thirdIds[38] = R.drawable.bg_38
        thirdIds[39] = R.drawable.bg_39
        thirdIds[40] = R.drawable.bg_40
        thirdIds[41] = R.drawable.bg_41
        thirdIds[42] = R.drawable.bg_42
        thirdIds[43] = R.drawable.bg_43
        thirdIds[44] = R.drawable.bg_44
        thirdIds[45] = R.drawable.bg_45
        thirdIds[46] = R.drawable.bg_46
        thirdIds[47] = R.drawable.bg_47
        thirdIds[48] = R.drawable.bg_48
        thirdIds[49] = R.drawable.bg_49
    }

    /**
     * HashMap.get supplies the null for an absent key, so unknown ids never throw; for example
     * getFirstId(49) gives R.drawable.bg_49 and getFirstId(50) gives null.
     */
    fun getFirstId(id: Int): Int? {
        return firstIds[id]
    }

    /**
     * Same lookup against the third table; valid keys are 1 to 49, and 0 or 50 return null.
     */
    fun getThirdId(id: Int): Int? {
        return thirdIds[id]
    }

    /**
     * Same lookup against the primary table; valid keys are 1 to 49.
     */
    fun getPrimaryId(id: Int): Int? {
        return primaryIds[id]
    }

    /**
     * Same lookup against the secondary table, with the same 1 to 49 key range as the primary
     * table.
     */
    fun getSecondaryId(id: Int): Int? {
        return secondaryIds[id]
    }

    /**
     * Valid keys are 0 to 6; for example getStatusId(0) returns R.drawable.status_icon_0.
     */
    fun getStatusId(id: Int): Int? {
        return statusIds[id]
    }
}
