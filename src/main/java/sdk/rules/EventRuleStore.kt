/*
 * Holds event rules parsed from a JSON string as a process-wide set of instances, each pairing a
 * rule name with a list of key rules and a value rule. updateRules clears the set before parsing,
 * so each call replaces all rules, and a string that is not a JSON object leaves the set empty.
 * Readers get copies through copyInstances and getKeyRules, or a set of names through
 * getInstanceNames. The instance getters return null when a_2.d reports the instance.
 */
package sdk.rules

import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject
import og.a_2

class EventRuleStore private constructor(
    private val name: String,
    private val keyRules: List<String>,
    private val valueRule: String
) {
    fun getKeyRules(): List<String>? {
        if (a_2.d(this)) {
            return null
        }
        try {
            return ArrayList(keyRules)
        } catch (t: Throwable) {
            a_2.b(t, this)
            return null
        }
    }

    fun getName(): String? {
        if (a_2.d(this)) {
            return null
        }
        try {
            return this.name
        } catch (t: Throwable) {
            a_2.b(t, this)
            return null
        }
    }

    fun getValueRule(): String? {
        if (a_2.d(this)) {
            return null
        }
        try {
            return this.valueRule
        } catch (t: Throwable) {
            a_2.b(t, this)
            return null
        }
    }

    companion object {
        /**
         * CopyOnWriteArraySet lets readers iterate while updateRules clears and refills the set.
         * The class does not override equals, so instances are compared by identity.
         */
        private val instances = CopyOnWriteArraySet<EventRuleStore>()

        fun getInstanceNames(): Set<String> {
            val result: MutableSet<String> = HashSet()
            for (eventRule in instances) {
                result.add(eventRule.getName()!!)
            }
            return result
        }

        fun copyInstances(): MutableSet<EventRuleStore> {
            return HashSet(instances)
        }

        fun updateRules(rulesFromServer: String) {
            try {
                // Because the set is cleared first, a reader during an update can see it empty or
                // partly filled.
                instances.clear()
                val jsonObject = JSONObject(rulesFromServer)
                parseRules(jsonObject)
            } catch (e: JSONException) {
            }
        }

        // Each entry maps a rule name to an object with comma-separated keys in "k" and a value rule in "v"
        private fun parseRules(jsonObject: JSONObject) {
            val names: Iterator<String> = jsonObject.keys()
            while (names.hasNext()) {
                val name = names.next()
                // An entry whose value is not a JSON object is skipped.
                val ruleObject = jsonObject.optJSONObject(name) ?: continue
                val keyRulesString = ruleObject.optString("k")
                val valueRule = ruleObject.optString("v")
                // A rule with a missing or empty "k" is dropped, while a missing "v" becomes an
                // empty value rule through optString.
                if (keyRulesString.isEmpty()) {
                    continue
                }
                // Keys are split on commas without trimming, so "a, b" gives "a" and " b".
                val keyRules = keyRulesString.split(",")
                instances.add(EventRuleStore(name, keyRules, valueRule))
            }
        }
    }
}
