/*
 * Drives a running-tape calculator screen. onClick routes each key to a method that either edits
 * the entry being typed (cCitem) or appends items to the tape list citems, which CListRVA displays
 * in a RecyclerView. Totals are recomputed by replaying the tape in getTotal, so percent and root
 * items carry both the typed number and a stored result that replays to the same value. Items
 * appended by one key press share the current eventCounter value, which undo uses to remove them
 * as a group. attach must run before any click, and onResume wires up the preset rate keys.
 */
package com.dalbevo.calculator.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.Constant;
import com.dalbevo.calculator.R;
import com.dalbevo.calculator.adapters.CListRVA;
import com.dalbevo.calculator.dbase.DatabaseHandler;
import com.dalbevo.calculator.helpers.HeightHelper;
import com.dalbevo.calculator.helpers.L;
import com.dalbevo.calculator.helpers.PreferencesHelper;
import com.dalbevo.calculator.models.CalculationHistory;
import com.dalbevo.calculator.models.Citem;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Not a Fragment itself; GeneralCalculatorFragment passes itself and its root view to attach, and
 * this object then listens to every key on that view.
 */
public class GeneralCalculatorFragmentV implements View.OnClickListener {

    private static final BigDecimal ZERO = BigDecimal.ZERO;
    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");

    /**
     * The tape, shared with the adapter, so every change here is followed by a notify call; items
     * with a null number, such as OP_END markers, show where a new calculation starts and are
     * skipped when totals are replayed.
     */
    public ArrayList<Citem> citems;
    private TextView mainInput, mainOperator;
    private RecyclerView recyclerView;
    private CListRVA adapter;
    /**
     * The entry in progress: a null number means nothing has been typed since the last operator,
     * and an OP_EQUALS operator means the shown number is a result that the next digit replaces.
     */
    private Citem cCitem;
    /**
     * Memory register changed by the M+, M- and MC keys, recalled by MR, and reset by all-clear or
     * by undo on an empty tape.
     */
    private BigDecimal memory;
    private MathContext mc;
    private DatabaseHandler databaseHandler;
    /**
     * Set after a memory key so the next digit starts a new number instead of extending the
     * recalled or stored one.
     */
    private boolean rewriteNumber;
    /**
     * Number of the latest action; addItem stamps it on each new item, and undo removes those
     * items and then decrements it.
     */
    private int eventCounter;
    private View root;
    private GeneralCalculatorFragment fragment;

    public GeneralCalculatorFragmentV() {
        cCitem = new Citem(null, Citem.OP_NONE);
        memory = BigDecimal.ZERO;
        rewriteNumber = false;
        eventCounter = 0;
        citems = new ArrayList<>();
        // RoundingMode.DOWN truncates toward zero, so 2 divided by 3 ends in a run of 6s rather
        // than a final 7.
        mc = new MathContext(Constant.MATH_PRECISION, RoundingMode.DOWN);
    }

    /**
     * Starts a decimal part. After a result a fresh entry is begun, an empty entry becomes 0 so
     * the display reads 0 followed by the separator, and a number that already holds a point is
     * left unchanged.
     */
    private void addDot() {
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            setCurrentCalcItem(null, Citem.OP_NONE);
        }
        if (cCitem.getNumber() == null) {
            cCitem.setNumber(BigDecimal.ZERO);
        } else if (cCitem.getNumberString().contains(".")) {
            return;
        }
        // The value itself has no fraction yet, so the flag records the pressed separator, and the
        // display shows it by appending Constant.DECIMAL_SEPARATOR to the formatted number.
        cCitem.setAddDecimal(true);
        String formattedNumberString = Citem.getFormattedNumberString(cCitem) + Constant.DECIMAL_SEPARATOR;
        mainInput.setText(Citem.getColoredNumberString(fragment.getActivity(), formattedNumberString));
    }

    /**
     * Appends one tape item stamped with the current eventCounter and reports the new last row to
     * the adapter; it returns the item so callers can set its result and its start or end operator
     * afterwards.
     */
    private Citem addItem(BigDecimal number, int operator) {
        Citem item = new Citem(number, operator, eventCounter);
        // A pending decimal flag moves from the entry to the item just recorded, so it is cleared
        // for the next entry.
        if (cCitem.getAddDecimal()) {
            item.setAddDecimal(true);
            cCitem.setAddDecimal(false);
        }

        citems.add(item);
        adapter.notifyItemInserted(citems.size() - 1);
        return item;
    }

    /**
     * Adds typed digits to the entry by joining strings and reparsing the result, then redraws the
     * formatted number.
     */
    private void appendInput(String numberString) {

        // After a memory key the shown value is replaced rather than extended, so pressing 7 after
        // MR gives 7.
        if (rewriteNumber) {
            setCurrentNumber(BigDecimal.ZERO);
            rewriteNumber = false;
        }
        // A digit after a result starts a new calculation with no pending operator.
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            setCurrentCalcItem(null, Citem.OP_NONE);
        }

        // The cap counts characters on screen, not digits of the value: with 19 shown, 0 is
        // accepted and 00 is ignored.
        if (mainInput.getText().length() + numberString.length() > 20) {
            return;
        }

        // A bare zero is cleared from the display so typing 7 shows 7 rather than 07; a zero
        // followed by the separator is kept so that 0.5 can be typed.
        if (cCitem.getNumber() != null &&
                cCitem.getNumber().equals(ZERO) &&
                !mainInput.getText().toString().contains(Constant.DECIMAL_SEPARATOR)) {
            mainInput.setText("");
        }

        // Digits are joined as text and parsed again, so an entry of 12 followed by 00 becomes
        // 1200.
        if (cCitem.getNumber() == null) {
            cCitem.setNumber(new BigDecimal(numberString));
        } else {
            cCitem.setNumber(new BigDecimal(cCitem.getNumberString() + numberString));
        }
        mainInput.setText(Citem.getColoredNumberString(fragment.getActivity(), Citem.getFormattedNumberString(cCitem)));
    }

    /**
     * Completes the pending step. It either applies a pending percent-type operator with the typed
     * number as the rate, or appends the typed number and an OP_EQUALS item holding the replayed
     * total.
     */
    private void calculateEquals() {
        // For operators that Citem.isSpecialOperator accepts, the typed number is the rate handed
        // to calculatePercent; if nothing was typed, nothing happens.
        if (Citem.isSpecialOperator(cCitem.getOperator())) {
            if (cCitem.getNumber() == null) return;
            calculatePercent(cCitem.getNumber().toPlainString(), cCitem.getOperator());
        } else {

            // With no pending operator, or just after a result, there is nothing to finish.
            if (!(cCitem.getOperator() == Citem.OP_NONE || cCitem.getOperator() == Citem.OP_EQUALS)) {
                int lastOperator = citems.get(citems.size() - 1).getOperator();
                // If the tape ends in a starting number or a result and nothing was typed after
                // the operator, as in 5 + =, no step is recorded.
                if (((lastOperator == Citem.OP_EQUALS) || lastOperator == Citem.OP_NONE) &&
                        cCitem.getNumber() == null)
                    return;

                // The number and the result item below share this new event number, so one undo
                // removes both.
                eventCounter++;
                if (cCitem.getNumber() != null) {
                    addItem(cCitem.getNumber(), cCitem.getOperator());
                }

                // getTotal replays the whole tape including the item just added, so after 5 + 3
                // the items 5 and 3 give 8.
                BigDecimal total = getTotal();
                addItem(total, Citem.OP_EQUALS);

                // The result stays in the entry marked OP_EQUALS, so a following operator
                // continues the tape and a following digit starts afresh.
                setCurrentCalcItem(total, Citem.OP_EQUALS);
                scrollToLast();
            }
        }

    }

    /**
     * Handles the percent and root keys. It applies the key to the typed number according to the
     * pending operator, then records the step followed by an OP_EQUALS item with the new total.
     */
    private void calculateEqualsAdvance(int operator) {
        if (cCitem.getNumber() == null) return;
        // Square roots of negative entries are refused before any state changes.
        if (operator == Citem.OP_ROOT && cCitem.getNumber().signum() < 0) return;

        // With a percent-type operator pending, the percent key completes it with the typed number
        // as the rate, and the root key does nothing.
        if (Citem.isSpecialOperator(cCitem.getOperator())) {
            if (operator == Citem.OP_MODULUS) {
                calculatePercent(cCitem.getNumber().toPlainString(), cCitem.getOperator());
            }
            return;
        }

        // A result that is acted on again is treated as a fresh starting number.
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            cCitem.setOperator(Citem.OP_NONE);
        }

        // The total before this step is passed in, and the helpers also store the percent amount
        // or root on cCitem as its result. Example: 200 + 10 followed by the percent key gives
        // 220.
        BigDecimal total;
        if (operator == Citem.OP_MODULUS) {
            total = getCalculatedModulus(cCitem, getTotal());
        } else if (operator == Citem.OP_ROOT) {
            total = getCalculatedRoot(cCitem, getTotal());
        } else {
            return;
        }

        eventCounter++;
        // A step with no pending operator begins a new calculation, so an OP_END marker goes
        // first.
        if (cCitem.getOperator() == Citem.OP_NONE) {
            addItem(null, Citem.OP_END);
        }
        Citem citem = addItem(cCitem.getNumber(), cCitem.getOperator());
        // Copying the result makes getFinalNumber use it when the tape is replayed, so the stored
        // item reproduces the total just computed.
        citem.setResult(cCitem.getResult());
        // The percent mark is shown after the number, and the root mark before it.
        if (operator == Citem.OP_MODULUS) {
            citem.setEndOperator(operator);
        } else {
            citem.setStartOperator(operator);
        }
        addItem(total, Citem.OP_EQUALS);

        scrollToLast();
        setCurrentCalcItem(total, Citem.OP_EQUALS);
    }

    /**
     * Applies a tax, markup or discount rate given as text to a base value. It records the base,
     * rate, amount and result on the tape and leaves the result in the entry.
     */
    private void calculatePercent(String str, int operator) {
        Citem citem;
        BigDecimal number;
        // With no pending operator, or just after a result, the entry itself is the base.
        if (cCitem.getOperator() == Citem.OP_NONE || cCitem.getOperator() == Citem.OP_EQUALS) {
            citem = cCitem;
            number = citem.getNumber();
        } else if (!Citem.isRegularOperator(cCitem.getOperator())) {
            number = getTotal();
        } else {
            // With a regular operator pending, the pending step is finished first when a number
            // was typed or the tape does not end in a starting number or result, and its total
            // becomes the base. If nothing was typed after a starting number or result, as in 8 +,
            // that last tape number is the base.
            citem = citems.get(citems.size() - 1);
            if (!((citem.getOperator() == Citem.OP_EQUALS ||
                    citem.getOperator() == Citem.OP_NONE) &&
                    cCitem.getNumber() == null)) {
                calculateEquals();
                citem = cCitem;
            }
            number = citem.getNumber();
        }

        // Without a base value there is nothing to apply the rate to.
        if (number == null) return;

        BigDecimal baseNumber = new BigDecimal(str);
        BigDecimal result;
        BigDecimal inputValue;

        if (operator == Citem.OP_GST_PLUS) {
            // Tax added on top: a base of 1000 at rate 18 gives an amount of 180 and a result of
            // 1180.
            result = number.multiply(baseNumber, mc).divide(ONE_HUNDRED, mc);
            inputValue = number.add(result, mc);

        } else if (operator == Citem.OP_GST_MINUS) {
            // Tax taken out of a tax-inclusive value: 1180 at rate 18 gives 1180 * 18 / 118 = 180
            // and a result of 1000.
            result = number.multiply(baseNumber, mc).divide(ONE_HUNDRED.add(baseNumber), mc);
            inputValue = number.subtract(result, mc);
        } else if (operator == Citem.OP_MARK_UP) {
            // A rate of exactly 100 would make the divisor zero, so it is refused before any state
            // changes, like the root of a negative number.
            if (baseNumber.compareTo(ONE_HUNDRED) == 0) return;
            // Markup as a share of the selling price: 80 at rate 20 gives 80 * 20 / 80 = 20 and a
            // result of 100, of which 20 is 20 percent.
            result = number.multiply(baseNumber, mc).divide(ONE_HUNDRED.subtract(baseNumber), mc);
            inputValue = number.add(result, mc);
        } else {
            // Any other operator is treated as a discount: 200 at rate 10 gives 20 off and a
            // result of 180.
            result = number.multiply(baseNumber, mc).divide(ONE_HUNDRED, mc);
            inputValue = number.subtract(result, mc);
        }

        eventCounter++;
        // A freshly typed entry is added as the starting item after an OP_END marker; otherwise
        // the base is already on the tape.
        if (cCitem.getOperator() == Citem.OP_NONE) {
            addItem(null, Citem.OP_END);
            addItem(number, Citem.OP_NONE);
        }
        Citem item = addItem(baseNumber, operator);
        item.setResult(result);
        // With the end operator set, replays use the amount, which getTotal adds for tax-plus and
        // markup and subtracts for tax-minus and discount, matching inputValue.
        item.setEndOperator(Citem.OP_MODULUS);

        // Tax operators also list the rate and amount split into two equal halves
        if (operator == Citem.OP_GST_PLUS
                || operator == Citem.OP_GST_MINUS) {
            // Rate 18 and amount 180 give two items of 9 and 90 each. getTotal has no case for
            // these operators, so they do not change totals.
            BigDecimal cgst = baseNumber.divide(new BigDecimal("2"), mc);
            BigDecimal cgstResult = result.divide(new BigDecimal("2"), mc);
            Citem citem1 = addItem(cgst, Citem.OP_CGST);
            citem1.setResult(cgstResult);
            citem1.setEndOperator(Citem.OP_MODULUS);

            Citem citem2 = addItem(cgst, Citem.OP_SGST);
            citem2.setResult(cgstResult);
            citem2.setEndOperator(Citem.OP_MODULUS);
        }

        // This result item is also summed by the grand-total key.
        addItem(inputValue, Citem.OP_EQUALS);

        setCurrentCalcItem(inputValue, Citem.OP_EQUALS);
        scrollToLast();
    }

    /**
     * Resets the screen: the entry becomes 0, the tape is saved as history before it is emptied,
     * and memory and the event count start over.
     */
    private void clearAll() {
        setCurrentCalcItem(BigDecimal.ZERO, Citem.OP_NONE);
        // Saving must come before the list is cleared, since it reads citems.
        saveHistoryToDatabase();
        citems.clear();
        adapter.notifyDataSetChanged();
        memory = BigDecimal.ZERO;
        eventCounter = 0;
    }

    /**
     * Turns the entry into a percent step against the running total, stores the amount or factor
     * as the item result, and returns the new total. The stored result is chosen so that replaying
     * the item in getTotal gives the same total.
     */
    private BigDecimal getCalculatedModulus(Citem citem, BigDecimal total) {
        BigDecimal result = BigDecimal.ZERO;
        switch (citem.getOperator()) {
            // Plus: 200 + 10 percent stores 20 and returns 220; minus stores 20 and returns 180.
            case Citem.OP_PLUS:
                result = total.multiply(citem.getNumber(), mc).divide(ONE_HUNDRED, mc);
                total = total.add(result, mc);
                break;
            case Citem.OP_MINUS:
                result = total.multiply(citem.getNumber(), mc).divide(ONE_HUNDRED, mc);
                total = total.subtract(result, mc);
                break;
            // Multiply and divide use the entry as a fraction. 200 times 10 percent stores 0.1 and
            // returns 20; 200 divided by 10 percent returns 2000.
            case Citem.OP_MULTIPLY:
                result = citem.getNumber().divide(ONE_HUNDRED, mc);
                total = total.multiply(result, mc);
                break;
            case Citem.OP_DIVIDE:
                // signum, unlike BigDecimal.equals, ignores scale, so a zero typed as "0.0" is
                // caught here too.
                if (citem.getNumber().signum() != 0) {
                    result = citem.getNumber().divide(ONE_HUNDRED, mc);
                    total = total.divide(result, mc);
                } else {
                    // A zero entry under divide leaves the stored result at zero and returns zero
                    // as the total.
                    total = result;
                }
                break;
            // With no pending operator, the entry alone is converted, so 50 percent returns 0.5.
            default:
                result = citem.getNumber().divide(ONE_HUNDRED, mc);
                total = result;
                break;
        }
        citem.setResult(result);

        return total;
    }

    /**
     * Computes the square root of the entry, combines it with the running total using the pending
     * operator, stores the root as the item result, and returns the new total.
     */
    private BigDecimal getCalculatedRoot(Citem citem, BigDecimal total) {
        // Math.sqrt works on a double, so entries beyond double precision are rounded first. The
        // BigDecimal built from the double keeps its full binary expansion until an mc operation
        // trims it.
        BigDecimal result = new BigDecimal(Math.sqrt(citem.getNumber().doubleValue()));
        switch (citem.getOperator()) {
            case Citem.OP_PLUS:
                total = total.add(result, mc);
                break;
            case Citem.OP_MINUS:
                total = total.subtract(result, mc);
                break;
            case Citem.OP_MULTIPLY:
                total = total.multiply(result, mc);
                break;
            case Citem.OP_DIVIDE:
                // Result zero, at any scale, gives a total of zero rather than dividing by zero.
                if (result.signum() != 0)
                    total = total.divide(result, mc);
                else
                    total = BigDecimal.ZERO;
                break;
            // With no pending operator the root replaces the total, so entering 9 and pressing
            // root gives 3.
            default:
                total = result;
                break;
        }
        citem.setResult(result);

        return total;
    }

    /**
     * Percent and root items contribute their stored result to replays; all other items contribute
     * their typed number.
     */
    private BigDecimal getFinalNumber(Citem item) {
        return (item.getStartOperator() == Citem.OP_ROOT ||
                item.getEndOperator() == Citem.OP_MODULUS) ?
                item.getResult() : item.getNumber();
    }

    /**
     * Sums every result item on the tape for the GT key; each percent, root and equals step adds
     * one such item.
     */
    private BigDecimal getGT() {
        BigDecimal gt = ZERO;
        for (Citem item : citems) {
            if (item.getOperator() == Citem.OP_EQUALS && item.getNumber() != null) {
                gt = gt.add(item.getNumber(), mc);
            }
        }

        return gt;
    }

    /**
     * Replays the tape from the start, strictly left to right with no precedence. Each OP_NONE
     * item restarts the total, so only the latest calculation counts, and result items, tax-split
     * items and other unmatched operators leave the total unchanged. Example: the items 5, + 3, =
     * 8, × 2 give 16.
     */
    private BigDecimal getTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (Citem citem : citems) {
            // Items without a number, such as OP_END markers, are skipped.
            if (citem.getNumber() == null) continue;
            BigDecimal finalNumber = getFinalNumber(citem);
            switch (citem.getOperator()) {
                case Citem.OP_NONE:
                    total = finalNumber;
                    break;
                case Citem.OP_PLUS:
                    total = total.add(finalNumber, mc);
                    break;
                case Citem.OP_MINUS:
                    total = total.subtract(finalNumber, mc);
                    break;
                case Citem.OP_MULTIPLY:
                    total = total.multiply(finalNumber, mc);
                    break;
                case Citem.OP_DIVIDE:
                    // Dividing by zero, "0" or "0.0" alike, yields zero instead of an exception.
                    if (finalNumber.signum() == 0) {
                        total = BigDecimal.ZERO;
                    } else {
                        total = total.divide(finalNumber, mc);
                    }
                    break;
                // Percent-type items arrive here holding their amount, supplied by getFinalNumber.
                case Citem.OP_GST_PLUS:
                case Citem.OP_MARK_UP:
                    total = total.add(finalNumber, mc);
                    break;
                case Citem.OP_GST_MINUS:
                case Citem.OP_DISCOUNT:
                    total = total.subtract(finalNumber, mc);
                    break;
            }
        }
        return total;
    }

    /**
     * Hides the entry line and animates the key board to zero height.
     */
    private void hideIb() {
        root.findViewById(R.id.main_input_container).setVisibility(View.GONE);
        HeightHelper.animateHeight((ViewGroup) root.findViewById(R.id.input_board), 0);
    }

    /**
     * Sets up the tape list first, labels the separator key with Constant.DECIMAL_SEPARATOR, and
     * registers this object on the fixed keys; the preset rate keys get their listener in
     * setupRateView instead.
     */
    private void initialize() {
        setupRecyclerView();

        ((TextView) root.findViewById(R.id.ib_ds)).setText(Constant.DECIMAL_SEPARATOR);

        mainInput = root.findViewById(R.id.main_input);
        mainOperator = root.findViewById(R.id.main_operator);
        setClickListener(R.id.ib_1);
        setClickListener(R.id.ib_2);
        setClickListener(R.id.ib_3);
        setClickListener(R.id.ib_4);
        setClickListener(R.id.ib_5);
        setClickListener(R.id.ib_6);
        setClickListener(R.id.ib_7);
        setClickListener(R.id.ib_8);
        setClickListener(R.id.ib_9);
        setClickListener(R.id.ib_0);
        setClickListener(R.id.ib_00);
        setClickListener(R.id.ib_ds);
        setClickListener(R.id.ib_plus);
        setClickListener(R.id.ib_minus);
        setClickListener(R.id.ib_multiply);
        setClickListener(R.id.ib_divide);
        setClickListener(R.id.ib_equals);
        setClickListener(R.id.ib_root);
        setClickListener(R.id.ib_modulus);
        setClickListener(R.id.ib_plus_minus);
        setClickListener(R.id.ib_all_clear);
        setClickListener(R.id.ib_backspace);
        setClickListener(R.id.ib_undo);
        setClickListener(R.id.ib_gt);

        setClickListener(R.id.ib_mc);
        setClickListener(R.id.ib_mr);
        setClickListener(R.id.ib_mp);
        setClickListener(R.id.ib_mm);
        setClickListener(R.id.show_ib);
        setClickListener(R.id.hide_ib);
        setClickListener(R.id.ib_mu);
        setClickListener(R.id.ib_disc);
        setClickListener(R.id.ib_gst);
        setClickListener(R.id.ib_gst_);
    }

    /**
     * Finishes any pending step first so that the result, not a half-typed operand, is subtracted;
     * without a number the register is left alone.
     */
    private void memoryMinus() {
        calculateEquals();
        if (cCitem.getNumber() != null) {
            memory = memory.subtract(cCitem.getNumber(), mc);
            rewriteNumber = true;
        }
    }

    /**
     * Works like memoryMinus, but adds the finished value to the register.
     */
    private void memoryPlus() {
        calculateEquals();
        if (cCitem.getNumber() != null) {
            memory = memory.add(cCitem.getNumber(), mc);
            rewriteNumber = true;
        }
    }

    /**
     * Backspace: drops the last character of the entry's number string. After a result the
     * operator is cleared, so the shortened result becomes ordinary input.
     */
    private void removeDigit() {
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            setCurrentOperator(Citem.OP_NONE);
        }
        String number = cCitem.getNumberString();
        if (number.length() > 0) {
            number = number.substring(0, number.length() - 1);
            // Removing the only digit, or leaving a lone minus as in -5, gives 0.
            if (number.length() == 0 || number.equals("-")) number = "0";
            setCurrentNumber(new BigDecimal(number));
        }
    }

    /**
     * Stores the tape as one history row: the text of each item joined by |, with the time given
     * in whole seconds since the epoch.
     */
    private void saveHistoryToDatabase() {
        if (citems != null && citems.size() > 0) {
            String storeString = "";
            for (int i = 0; i < citems.size(); i++) {
                Citem item = citems.get(i);
                // Every item but the last is followed by "|".
                storeString = (i == citems.size() - 1 ? storeString + item.getText() : storeString + item.getText() + "|");
            }
            CalculationHistory calculationHistory = new CalculationHistory();
            calculationHistory.setCalculatedData(storeString);
            calculationHistory.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
            databaseHandler.addHistory(calculationHistory);
        }
    }

    /**
     * Brings the newest tape item into view.
     */
    private void scrollToLast() {
        recyclerView.scrollToPosition(citems.size() - 1);
    }

    private void setClickListener(int id) {
        root.findViewById(id).setOnClickListener(this);
    }

    /**
     * Sets the entry's number and operator together and redraws both display fields.
     */
    private void setCurrentCalcItem(BigDecimal value, int operator) {
        cCitem.setNumber(value);
        cCitem.setOperator(operator);
        mainInput.setText(Citem.getColoredNumberString(fragment.getActivity(), Citem.getFormattedNumberString(cCitem)));
        mainOperator.setText(Citem.getOperatorCharacter(cCitem.getOperator()));
    }

    /**
     * Changes only the number and its display, keeping the pending operator.
     */
    private void setCurrentNumber(BigDecimal value) {
        cCitem.setNumber(value);
        mainInput.setText(Citem.getColoredNumberString(fragment.getActivity(), Citem.getFormattedNumberString(cCitem)));
    }

    /**
     * Changes only the operator and its label.
     */
    private void setCurrentOperator(int operator) {
        cCitem.setOperator(operator);
        mainOperator.setText(Citem.getOperatorCharacter(operator));
    }

    /**
     * Labels a preset rate key with its sign, rate and a percent sign, and routes its clicks to
     * onClick.
     */
    private void setupRateView(String value, int id) {
        TextView rateView = root.findViewById(id);
        rateView.setText(value + "%");
        rateView.setOnClickListener(this);
    }

    /**
     * The adapter holds citems itself, which is why edits elsewhere only need notify calls.
     */
    private void setupRecyclerView() {
        adapter = new CListRVA(citems, fragment.getContext());
        recyclerView = root.findViewById(R.id.clist);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the entry line and animates the key board back to the height in
     * R.dimen.input_board_height.
     */
    private void showIb() {
        root.findViewById(R.id.main_input_container).setVisibility(View.VISIBLE);
        HeightHelper.animateHeight((ViewGroup) root.findViewById(R.id.input_board),
                (int) fragment.getContext().getResources().getDimension(R.dimen.input_board_height));
    }

    /**
     * Negates the entry. After a result the OP_EQUALS mark is dropped, so the negated value is
     * treated as typed input.
     */
    private void togglePlusMinus() {
        if (cCitem.getNumber() == null) return;
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            setCurrentOperator(Citem.OP_NONE);
        }
        setCurrentNumber(cCitem.getNumber().negate());
    }

    /**
     * Reverses the last key action that reached the tape. It removes every item with the current
     * event number and restores the first removed item that has a number into the entry.
     */
    private void undo() {

        // With an empty tape, the entry and memory return to zero.
        if (citems.size() == 0) {
            eventCounter = 0;
            memory = BigDecimal.ZERO;
            setCurrentCalcItem(memory, Citem.OP_NONE);
        }

        // Items added by the same action share an event number and are removed together
        Citem lastNonInputOperatorCitem = null;
        // Scanning from the end keeps earlier indexes valid as items are removed. Each matching
        // item with a number overwrites the candidate, so the one nearest the start wins.
        for (int i = citems.size() - 1; i >= 0; i--) {
            Citem item = citems.get(i);
            if (item.getEventNumber() == eventCounter) {

                if (item.getNumber() != null)
                    lastNonInputOperatorCitem = item;

                citems.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }

        // Example: after 5 + 3 =, undo removes 3 and 8, and the entry becomes 3 with + pending, as
        // it was before the equals key.
        if (lastNonInputOperatorCitem != null) {
            cCitem.setEndOperator(lastNonInputOperatorCitem.getEndOperator());
            cCitem.setStartOperator(lastNonInputOperatorCitem.getStartOperator());
            setCurrentCalcItem(lastNonInputOperatorCitem.getNumber(), lastNonInputOperatorCitem.getOperator());
        }

        // The previous action becomes the one that the next undo removes.
        eventCounter--;
    }

    /**
     * Handles an operator key. It records the typed number on the tape with the operator that was
     * pending, then makes the new operator pending with an empty entry.
     */
    private void updateOperator(int operator) {
        // After a result the number is not recorded again, and the new operator continues from the
        // replayed total, so 5 + 3 = followed by + 2 = gives 10.
        if (cCitem.getOperator() == Citem.OP_EQUALS) {
            cCitem.setNumber(null);
        }
        // With nothing typed, pressing a second operator just replaces the pending one.
        if (cCitem.getNumber() != null) {
            // If a percent-type operator is pending, it is finished with the typed number as the
            // rate before the new operator takes over.
            if (Citem.isSpecialOperator(cCitem.getOperator())) {
                calculatePercent(cCitem.getNumber().toPlainString(), cCitem.getOperator());
                setCurrentCalcItem(null, operator);
                return;
            }

            // Choosing a percent-type operator after a regular one finishes the regular step
            // first, so the rate applies to its result.
            if (cCitem.getOperator() != Citem.OP_NONE && Citem.isSpecialOperator(operator)) {
                calculateEquals();
                setCurrentCalcItem(null, operator);
                return;
            }
            eventCounter++;

            L.e(Citem.getOperatorCharacter(operator) + " - "
                    + Citem.getOperatorCharacter(cCitem.getOperator()) + " - " + cCitem.getNumber());

            // An operator pressed while the tape was empty is discarded, so the first number
            // starts a calculation.
            if (citems.size() == 0) {
                cCitem.setOperator(Citem.OP_NONE);
            }

            if (cCitem.getOperator() == Citem.OP_NONE) {
                addItem(null, Citem.OP_END);
            }

            // The number is stored with the operator that was pending when it was typed, not the
            // one just pressed.
            addItem(cCitem.getNumber(), cCitem.getOperator());
            scrollToLast();
        }

        // calculateEquals finishes any regular step still pending before a percent-type operator
        // is set; if nothing is pending, it does nothing.
        if (Citem.isSpecialOperator(operator)) {
            calculateEquals();
        }

        setCurrentCalcItem(null, operator);
    }

    /**
     * Must be called once before any click. It keeps the fragment and view, creates the history
     * database handler, wires the keys and shows 0; the fragment is stored first because the list
     * setup uses its context.
     */
    void attach(GeneralCalculatorFragment fragment, View view) {
        this.fragment = fragment;
        databaseHandler = new DatabaseHandler(this.fragment.getActivity());
        root = view;
        initialize();
        setCurrentNumber(BigDecimal.ZERO);
    }

    /**
     * Digit keys set number and fall through to appendInput; every other key is handled in its own
     * case and returns.
     */
    @Override
    public void onClick(View view) {
        String number;
        switch (view.getId()) {
            case R.id.ib_0:
                number = "0";
                break;
            case R.id.ib_00:
                number = "00";
                break;
            case R.id.ib_1:
                number = "1";
                break;
            case R.id.ib_2:
                number = "2";
                break;
            case R.id.ib_3:
                number = "3";
                break;
            case R.id.ib_4:
                number = "4";
                break;
            case R.id.ib_5:
                number = "5";
                break;
            case R.id.ib_6:
                number = "6";
                break;
            case R.id.ib_7:
                number = "7";
                break;
            case R.id.ib_8:
                number = "8";
                break;
            case R.id.ib_9:
                number = "9";
                break;
            case R.id.ib_all_clear:
                clearAll();
                return;
            case R.id.ib_backspace:
                removeDigit();
                return;
            case R.id.ib_equals:
                calculateEquals();
                return;
            case R.id.ib_ds:
                addDot();
                return;
            case R.id.ib_root:
                calculateEqualsAdvance(Citem.OP_ROOT);
                return;
            case R.id.ib_modulus:
                calculateEqualsAdvance(Citem.OP_MODULUS);
                return;
            case R.id.ib_plus_minus:
                togglePlusMinus();
                return;
            case R.id.ib_undo:
                undo();
                return;
            case R.id.ib_mc:
                memory = BigDecimal.ZERO;
                setCurrentCalcItem(memory, Citem.OP_NONE);
                return;
            case R.id.ib_mr:
                setCurrentCalcItem(memory, Citem.OP_NONE);
                rewriteNumber = true;
                return;
            case R.id.ib_mp:
                memoryPlus();
                return;
            case R.id.ib_mm:
                memoryMinus();
                return;
            case R.id.ib_gt:
                BigDecimal gt = getGT();
                setCurrentCalcItem(gt, Citem.OP_NONE);
                return;
            case R.id.ib_divide:
                updateOperator(Citem.OP_DIVIDE);
                return;
            case R.id.ib_multiply:
                updateOperator(Citem.OP_MULTIPLY);
                return;
            case R.id.ib_minus:
                updateOperator(Citem.OP_MINUS);
                return;
            case R.id.ib_plus:
                updateOperator(Citem.OP_PLUS);
                return;
            case R.id.show_ib:
                showIb();
                return;
            case R.id.hide_ib:
                hideIb();
                return;
            case R.id.ib_mu:
                updateOperator(Citem.OP_MARK_UP);
                return;
            case R.id.ib_disc:
                updateOperator(Citem.OP_DISCOUNT);
                return;
            // Unlike the preset keys below, these go through updateOperator instead of applying a
            // rate at once.
            case R.id.ib_gst:
                updateOperator(Citem.OP_GST_PLUS);
                return;
            case R.id.ib_gst_:
                updateOperator(Citem.OP_GST_MINUS);
                return;
            // Preset keys apply a stored rate to the current value at once: ib_gst1 to ib_gst4 add
            // tax, and ib_gst_1 to ib_gst_4 remove it.
            case R.id.ib_gst1:
                calculatePercent(PreferencesHelper.GST1, Citem.OP_GST_PLUS);
                return;
            case R.id.ib_gst2:
                calculatePercent(PreferencesHelper.GST2, Citem.OP_GST_PLUS);
                return;
            case R.id.ib_gst3:
                calculatePercent(PreferencesHelper.GST3, Citem.OP_GST_PLUS);
                return;
            case R.id.ib_gst4:
                calculatePercent(PreferencesHelper.GST4, Citem.OP_GST_PLUS);
                return;

            case R.id.ib_gst_1:
                calculatePercent(PreferencesHelper.GST1, Citem.OP_GST_MINUS);
                return;
            case R.id.ib_gst_2:
                calculatePercent(PreferencesHelper.GST2, Citem.OP_GST_MINUS);
                return;
            case R.id.ib_gst_3:
                calculatePercent(PreferencesHelper.GST3, Citem.OP_GST_MINUS);
                return;
            case R.id.ib_gst_4:
                calculatePercent(PreferencesHelper.GST4, Citem.OP_GST_MINUS);
                return;
            default:
                return;
        }
        appendInput(number);
    }

    /**
     * Runs each time the screen resumes. After the fetch call, the eight preset keys are
     * relabelled from the PreferencesHelper rates and given their click listener.
     */
    void onResume() {
        fragment.C.fetchGSTRates();
        setupRateView("+" + PreferencesHelper.GST1, R.id.ib_gst1);
        setupRateView("+" + PreferencesHelper.GST2, R.id.ib_gst2);
        setupRateView("+" + PreferencesHelper.GST3, R.id.ib_gst3);
        setupRateView("+" + PreferencesHelper.GST4, R.id.ib_gst4);

        setupRateView("-" + PreferencesHelper.GST1, R.id.ib_gst_1);
        setupRateView("-" + PreferencesHelper.GST2, R.id.ib_gst_2);
        setupRateView("-" + PreferencesHelper.GST3, R.id.ib_gst_3);
        setupRateView("-" + PreferencesHelper.GST4, R.id.ib_gst_4);
    }
}
