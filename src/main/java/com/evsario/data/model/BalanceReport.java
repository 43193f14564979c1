/*
 * Parses a balance detalization XML response into one serializable report. The report holds totals
 * and display texts from the first detalization element, per-date call groups built through Calls,
 * aggregates and daily charges, plus the largest aggregate and charge value. Builder.build looks
 * for an error element first and stops early when that error carries a code, leaving every other
 * field at its default. The package-private getters and setCalls let the builder fill the report's
 * lists in place.
 */
package com.evsario.data.model;

import com.evsario.data.ussdmenu.Error;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import evsario.com.odp_utils.ParseUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BalanceReport implements Serializable {

    private static final long serialVersionUID = 2935356615729936971L;

    /**
     * Shared formatter for yyyy-MM-dd period strings, fixed to the US locale so the output does
     * not change with the default locale.
     */
    public static final DateFormat DATE_PERIOD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private Calls calls = new Calls();
    private final List<Charge> charges = new ArrayList<>();
    private final List<Aggregate> aggregates = new ArrayList<>();
    /**
     * Running maximum of the parsed day values; it starts at 0, so it stays 0 when every value is
     * zero or negative.
     */
    public double maxCharge = 0;
    /**
     * Running maximum of the aggregate values, following the same rule as maxCharge through the
     * field's default of 0.
     */
    public double maxAggregate;
    /**
     * These totals keep the text "0" unless a charges element supplies them, and are copied as raw
     * attribute text without parsing.
     */
    public String startBalance = "0";
    public String chargesValue = "0";
    public String endBalance = "0";
    public String incomingValue = "0";
    public String currentDate = "";
    public String commonInText = "";
    public String commonOutText = "";
    public double commonIn = 0;
    public double commonOut = 0;
    public String currency;
    public boolean bankOperations = false;
    /**
     * Set from the first error element; when it has a code, build returns before anything else is
     * parsed.
     */
    public Error error;

    public static Builder builder(Element element) {
        return new Builder(element);
    }

    public Calls getCalls() {
        return calls;
    }

    public boolean hasError() {
        return error != null;
    }

    @Override
    public String toString() {
        // Prints only the three collections; totals, texts and error are left out.
        return "BalanceReport{" +
                "calls=" + calls +
                ", charges=" + charges +
                ", aggregates=" + aggregates +
                '}';
    }

    public static class Builder {
        private final Element element;

        public BalanceReport build() {
            BalanceReport report = new BalanceReport();

            NodeList nl = element.getElementsByTagName("detalization");
            NodeList errors = element.getElementsByTagName("error");
            Element e;
            if (errors.getLength() > 0) {
                report.error = Error.newBuilder().parseElement((Element) errors.item(0));
                // An error without a code does not stop parsing, so hasError is true and the
                // detalization data is still filled.
                if (report.error != null && report.error.hasCode()) {
                    return report;
                }
            }
            // Only the first detalization is read, and getElementsByTagName searches all
            // descendants, so it need not be a direct child.
            if (nl.getLength() >= 1) {
                final Element detalization = (Element) nl.item(0);
                report.commonInText = detalization.getAttribute("commonInText");
                // Numeric attributes fall back to the default 0 given to parseDouble, while the
                // text versions are stored as they are.
                report.commonIn = ParseUtils.parseDouble(detalization.getAttribute("commonIn"), 0);
                report.commonOutText = detalization.getAttribute("commonOutText");
                report.commonOut = ParseUtils.parseDouble(detalization.getAttribute("commonOut"), 0);
                report.currentDate = detalization.getAttribute("currentDate");
                report.currency = detalization.getAttribute("currency");
                report.bankOperations = ParseUtils.parseBoolean(detalization.getAttribute("bankOperations"), false);

                // nl and e are reused for each section, and only the first calls, coreAggregates
                // or charges element found anywhere under detalization is used.
                nl = detalization.getElementsByTagName("calls");
                if (nl.getLength() > 0) {
                    e = (Element) nl.item(0);
                    report.setCalls(Calls.builder(e).build());
                }

                nl = detalization.getElementsByTagName("coreAggregates");
                if (nl.getLength() > 0) {
                    e = (Element) nl.item(0);
                    NodeList agNl = e.getElementsByTagName("aggregate");
                    for (int j = 0; j < agNl.getLength(); j++) {
                        e = (Element) agNl.item(j);
                        Aggregate ag = Aggregate.builder(e).build();
                        // Values are compared in document order: for example 12.5, 30 and 7 leave
                        // maxAggregate at 30.
                        final double val = ParseUtils.parseDouble(ag.value);
                        if (report.maxAggregate < val) report.maxAggregate = val;
                        report.getAggregates().add(ag);
                    }
                }

                nl = detalization.getElementsByTagName("charges");
                if (nl.getLength() > 0) {
                    e = (Element) nl.item(0);
                    report.startBalance = e.getAttribute("startBalance");
                    report.chargesValue = e.getAttribute("chargesValue");
                    report.endBalance = e.getAttribute("endBalance");
                    report.incomingValue = e.getAttribute("incomingValue");
                    // Each day element becomes one Charge, and maxCharge uses the same
                    // running-maximum rule as the aggregates.
                    nl = e.getElementsByTagName("day");
                    for (int i = 0; i < nl.getLength(); i++) {
                        e = (Element) nl.item(i);
                        Charge ch = Charge.builder(e).build();
                        final double val = ParseUtils.parseDouble(ch.value);
                        if (report.maxCharge < val) report.maxCharge = val;
                        report.getCharges().add(ch);
                    }
                }
            }

            return report;
        }

        private Builder(Element element) {
            this.element = element;
        }
    }

    /**
     * Raw List type; callers get the live backing list, so adding to it changes the report.
     */
    List getAggregates() {
        return aggregates;
    }

    List getCharges() {
        return charges;
    }

    void setCalls(Calls calls) {
        this.calls = calls;
    }
}
