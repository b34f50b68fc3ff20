/*
 * Reads the script named by the script property (example.script when unset), skipping blank and #
 * lines. It splits each line on whitespace and maps the first word to a Driver call. report runs
 * once at the start and after each command. It prints the screen chain, then the floating
 * messages, started intents and sent SMS not yet reported, so each block shows only that command's
 * effects.
 */
package harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import harness.GameTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app in its host with the stand-in server and runs a script:
 * tick N, tap X Y, drag X1 Y1 X2 Y2, type TEXT, back, shot FILE.png, # comment.
 * Run: mvn -q test -Dtest=StartHarness -Dscript=FILE
 */
@RunWith(GameTestRunner.class)
public class StartHarness {

    @Test
    public void run() throws Exception {
        StandIn.start();
        Driver d = new Driver();
        report(d, "start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "tick":
                    d.tick(Integer.parseInt(w[1]));
                    break;
                case "tap":
                    d.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                    break;
                case "drag":
                    d.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                    break;
                case "type":
                    // substring(5) drops "type " and keeps inner spaces that the split loses:
                    // "type hello world" types "hello world".
                    if (!d.type(line.substring(5))) {
                        System.out.println("  (no edit box under the last tap)");
                    }
                    break;
                case "back":
                    d.back();
                    break;
                case "shot":
                    d.shot(w[1]);
                    break;
                default:
                    // An unknown command is only printed, and the run goes on to report and the
                    // next line.
                    System.out.println("  unknown command: " + line);
            }
            report(d, line);
        }
    }

    private void report(Driver d, String line) {
        System.out.println("> " + line);
        System.out.println("  screens: " + String.join(" > ", d.chain()));
        for (String m : d.newMessages()) {
            System.out.println("  message: " + m);
        }
        // startedIntents drains every started activity, newMessages clears its list and newSms
        // gives null for an SMS already returned, so nothing is printed twice.
        List<String> intents = d.startedIntents();
        for (String i : intents) {
            System.out.println("  intent: " + i);
        }
        String sms = d.newSms();
        if (sms != null) {
            System.out.println("  sms: " + sms);
        }
    }
}
