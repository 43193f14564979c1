/*
 * Holds the balances of an account parsed from one XML element: a main, bonus, beep and corporate
 * balance, a list of typed balances and balance groups. Builder.build dispatches on the names of
 * the element's direct children. It then drops list entries whose type is not in BALANCE_TYPES,
 * sorts the rest and reads visibleCount from the client config store. writeExternal and
 * readExternal move the same fields in the same fixed order, and visibleCount is not written but
 * read from the config again on each read.
 */
package com.evsario.data.model;

import com.evsario.data.db.RoomDB;

import app.serialization.DelegatingObjectOutput;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Balances implements Externalizable {

    private static final long serialVersionUID = -1659555260799260521L;

    /**
     * Allowed values of Balance.type; build removes any list entry whose type is not an exact,
     * case-sensitive match for one of these.
     */
    static final String[] BALANCE_TYPES = {"CURRENCY", "DATA", "SECONDS", "SMS", "BEEP"};

    /**
     * build keeps these default instances when the XML has no matching child element.
     */
    public CurrentBalance currentBalance = new CurrentBalance();
    public CoreBeepBalance coreBeepBalance = new CoreBeepBalance();
    public CoreCorporateBalance coreCorporateBalance = new CoreCorporateBalance();
    public BonusBalance bonusBalance = new BonusBalance();
    public List<Balance> balancesList = new ArrayList<>();
    public List<BalanceGroup> groups = new ArrayList<>();
    public int visibleCount = 0;

    public static Builder builder(Element element) {
        return new Builder(element);
    }

    /**
     * Returns a new list of the balances whose pricePlanId equals the argument exactly, in the
     * current sorted order; an id that nothing matches gives an empty list.
     */
    public List<Balance> filterByPricePlanId(String pricePlanId) {
        List<Balance> value = new ArrayList<>();
        for (Balance balance : balancesList) {
            if (balance.pricePlanId.equals(pricePlanId)) {
                value.add(balance);
            }
        }
        return value;
    }

    public static class Builder {
        private final Element element;

        private Builder(Element element) {
            this.element = element;
        }

        public Balances build() {
            Balances balances = new Balances();

            // Only direct children are checked, so text nodes and unknown names are skipped, and a
            // repeated single-balance element overwrites the earlier one.
            NodeList nl = element.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                Node node = nl.item(i);
                if (node.getNodeName().equals("coreBalance") /*CurrentBalance*/) {
                    balances.currentBalance = (new CurrentBalance()).fromXml((Element) node);
                } else if (node.getNodeName().equals("coreBonusBalance")) {
                    balances.bonusBalance = (new BonusBalance()).fromXml((Element) node);
                } else if (node.getNodeName().equals("balance") /*Balance*/) {
                    balances.balancesList.add((new Balance()).fromXml((Element) node));
                } else if (node.getNodeName().equals("coreBeepBalance")) {
                    balances.coreBeepBalance = new CoreBeepBalance().fromXml((Element) node);
                } else if (node.getNodeName().equals("coreCorporateBalance")) {
                    balances.coreCorporateBalance = new CoreCorporateBalance().fromXml((Element) node);
                } else if (node.getNodeName().equals("groups")) {
                    Element groups = (Element) node;
                    // Unlike the outer loop, this lookup finds group elements at any depth under
                    // groups.
                    NodeList groupsList = groups.getElementsByTagName("group");
                    for (int k = 0; k < groupsList.getLength(); k++) {
                        Element groupElement = (Element) groupsList.item(k);
                        balances.groups.add((new BalanceGroup()).fromXml(groupElement));
                    }
                }
            }
            Iterator<Balance> it = balances.balancesList.iterator();
            List<String> types = Arrays.asList(BALANCE_TYPES);
            while (it.hasNext())
                if (!types.contains(it.next().type)) it.remove();

            // Sorts by type, then by name, both ignoring case: SMS b, DATA z, SMS A becomes DATA
            // z, SMS A, SMS b.
            Collections.sort(balances.balancesList, (obj1, obj2) -> {
                if (obj1.type.equalsIgnoreCase(obj2.type))
                    return obj1.name.compareToIgnoreCase(obj2.name);
                else
                    return obj1.type.compareToIgnoreCase(obj2.type);
            });

            // Uses 0, the fallback passed to parseInt, when the stored TAB_MAIN_BALANCE_VIEW_COUNT
            // string does not yield a number.
            balances.visibleCount = ParseUtils.parseInt(RoomDB.Companion.getInstance().clientConfigStore().getString("TAB_MAIN_BALANCE_VIEW_COUNT"), 0);
            return balances;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Balances balances = (Balances) obj;
        // Compares the same seven fields that hashCode hashes, so equal objects hash alike.
        return visibleCount == balances.visibleCount &&
                Objects.equals(currentBalance, balances.currentBalance) &&
                Objects.equals(coreBeepBalance, balances.coreBeepBalance) &&
                Objects.equals(coreCorporateBalance, balances.coreCorporateBalance) &&
                Objects.equals(bonusBalance, balances.bonusBalance) &&
                Objects.equals(balancesList, balances.balancesList) &&
                Objects.equals(groups, balances.groups);
    }

    @Override
    public int hashCode() {
        return Objects.hash(currentBalance, coreBeepBalance, coreCorporateBalance, bonusBalance, balancesList, groups, visibleCount);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads must follow writeExternal's order exactly; changing only one side misaligns the
        // stream.
        currentBalance = (CurrentBalance) in.readObject();
        balancesList = ParseUtils.readList(in);
        bonusBalance = (BonusBalance) in.readObject();
        // visibleCount is not in the stream but is refreshed from the config store, which reads no
        // input, so its place among the reads does not matter.
        visibleCount = ParseUtils.parseInt(RoomDB.Companion.getInstance().clientConfigStore().getString("TAB_MAIN_BALANCE_VIEW_COUNT"), 0);
        coreBeepBalance = (CoreBeepBalance) in.readObject();
        coreCorporateBalance = (CoreCorporateBalance) in.readObject();
        groups = ParseUtils.readList(in);
    }

    @Override
    public void writeExternal(ObjectOutput objOutput) throws IOException {
        // Every write below goes through a DelegatingObjectOutput that wraps the given stream.
        objOutput = new DelegatingObjectOutput(objOutput);

        objOutput.writeObject(currentBalance);
        ParseUtils.writeList(balancesList, objOutput);
        objOutput.writeObject(bonusBalance);
        objOutput.writeObject(coreBeepBalance);
        objOutput.writeObject(coreCorporateBalance);
        ParseUtils.writeList(groups, objOutput);
    }
}
