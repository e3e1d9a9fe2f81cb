package me.dranemex.autorefill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

/** Starts the mod as the README does, in target/runs, and drives the stand-in client. */
public class AutoRefillTest {

    /**
     * One stone in hotbar slot 0, which is selected from the start, and a full stack in main slot
     * 20 to refill from.
     */
    private static final String STONE = "give 0 stone 1\ngive 20 stone 64\n";
    private static final String SCREENS_ALLOWED = "{\"disableWhileAnyScreenOpen\": false}";
    /**
     * Static so that each run, across all tests, gets its own directory.
     */
    private static int runs;
    private Path config;
    private List<String> out;

    // Returns the inventory on the last line.
    private String run(String settings, String actions) throws Exception {
        Path dir = Path.of("target/runs/" + runs++);
        config = Files.createDirectories(dir.resolve("config")).resolve("auto-refill-slot.json");
        // Numbering restarts with each test JVM, so a file from an earlier run may still be there;
        // with null settings the child must find no file.
        Files.deleteIfExists(config);
        if (settings != null) Files.writeString(config, settings);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.launch.Launcher").directory(dir.toFile()).start();
        // Closing standard input ends Main's read loop, so the child exits after the last action.
        try (var in = p.getOutputStream()) { in.write(actions.getBytes()); }
        out = new String(p.getInputStream().readAllBytes()).lines().toList();
        assertEquals(new String(p.getErrorStream().readAllBytes()), 0, p.waitFor());
        // The greedy pattern strips everything up to the last colon: "tick 3 selected 0: 0=stone
        // x64" gives "0=stone x64", and an empty inventory gives "".
        return out.get(out.size() - 1).replaceAll(".*: ?", "");
    }

    @Test
    public void startRefillsTheSelectedSlotAndWritesDefaults() throws Exception {
        // The use empties slot 0, and the refill moves the 64 from slot 20 into it.
        assertEquals("0=stone x64", run(null, STONE + "use"));
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("\"interactionSuppressTicks\": 8"));
        for (String bad : new String[] {"", "{"}) {
            run(bad, "wait 0");
            assertEquals(defaults, Files.readString(config));
        }
    }

    @Test
    public void offhandIsRefilled() throws Exception {
        // Slots 20 and 21 both end up empty and slot 40 holds 64, so the offhand was refilled
        // twice.
        assertEquals("40=stone x64", run(null, "give 40 stone 1\ngive 20 stone 1\ngive 21 stone 64\nuse offhand\nwait 2\nuse offhand"));
    }

    @Test
    public void toggleKeyDisablesAndSaves() throws Exception {
        assertEquals("20=stone x64", run(null, STONE + "press Y\nuse"));
        assertEquals("overlay: Auto Refill Slot: OFF", out.get(2));
        assertTrue(Files.readString(config).contains("\"enabled\": false"));
    }

    @Test
    public void settingsAreClamped() throws Exception {
        run("{\"refillCooldownTicks\": -1, \"interactionSuppressTicks\": 50}", "press Y");
        // -1 is raised to 0 and 50 is lowered to 40.
        assertTrue(Files.readString(config).matches("(?s).*Ticks\": 0,.*Ticks\": 40.*"));
        // A pause of 1 tick would be over by the use; the clamped 2 still holds it.
        assertEquals("20=stone x64", run("{\"interactionSuppressTicks\": 1, \"disableWhileAnyScreenOpen\": false}",
                STONE + "open inventory\nscreen click\nuse"));
    }

    @Test
    public void refillIsHeldBack() throws Exception {
        // Each row holds the settings, the script and the expected last line, and the script
        // doubles as the failure message.
        String[][] cases = {
            {null, STONE + "creative on\nuse", "20=stone x64"},
            {null, STONE + "open inventory\nuse", "20=stone x64"},
            {SCREENS_ALLOWED, STONE + "open chest\nuse", "20=stone x64"},
            {null, "give 0 stone 1\ngive 19 stone 1\ngive 20 stone 64\nuse\nuse", "20=stone x64"},
            {null, STONE + "select 1", "0=stone x1 20=stone x64"},
            {null, "give 0 stone 1\ngive 5 stone 64\nuse", "5=stone x64"},
            {null, "give 0 stone 1\ngive 20 dirt 64\nuse", "20=dirt x64"},
        };
        for (String[] c : cases) assertEquals(c[1], c[2], run(c[0], c[1]));
    }

    @Test
    public void containerInputPausesRefilling() throws Exception {
        for (String input : new String[] {"click", "drag", "release", "key", "slot QUICK_MOVE", "slot SWAP", "slot QUICK_CRAFT", "slot PICKUP_ALL", "slot THROW"}) {
            assertEquals(input, "20=stone x64", run(SCREENS_ALLOWED, STONE + "open inventory\nscreen " + input + "\nuse"));
        }
        assertEquals("0=stone x64", run(SCREENS_ALLOWED, STONE + "open inventory\nscreen slot PICKUP\nuse"));
        String chest = STONE + "open chest\nscreen click\nclose\nwait %d\nuse\nwait 9";
        // The default pause is 8 ticks: waiting 5 keeps the use inside it, waiting 6 puts it just
        // after, and a 20-tick pause still holds at 6.
        assertEquals("20=stone x64", run(null, String.format(chest, 5)));
        assertEquals("0=stone x64", run(null, String.format(chest, 6)));
        assertEquals("20=stone x64", run("{\"interactionSuppressTicks\": 20}", String.format(chest, 6)));
    }
}
