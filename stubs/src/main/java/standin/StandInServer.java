package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game's server, the host program that loads the plug-in. It loads a plug-in jar
 * by its plugin.yml, takes typed commands from standard input (a line starting with / comes from
 * the one player, any other from the console) and runs the scheduler at 20 ticks a second. Its
 * world draws nothing: it prints the blocks and particles it is told to set and spawn. At the end
 * of its input it ticks on until no task is scheduled or running, then exits.
 */
public class StandInServer {

    private static final long TICK_MILLIS = 50;

    private final File workFolder;
    private final Player player;
    private final CommandSender console;

    private final List<Task> tasks = new ArrayList<>();
    private final AtomicInteger runningAsync = new AtomicInteger();
    private final ExecutorService asyncThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    private JavaPlugin plugin;
    private Map<String, Map<String, Object>> commands;

    public StandInServer(PrintStream out, File workFolder) {
        this.workFolder = workFolder;
        Location spawn = new Location(new World(out), 0, 64, 0);
        this.player = new Player() {

            @Override
            public Location getLocation() {
                return spawn;
            }

            @Override
            public void sendMessage(String message) {
                out.println("to player: " + message);
            }

        };
        this.console = message -> out.println("to console: " + message);
    }

    /**
     * Usage: java -jar stand-in-server.jar path/to/plugin.jar, with commands on standard input.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out, new File("."));
        server.load(new File(args[0]));

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        AtomicBoolean inputEnded = new AtomicBoolean();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputEnded.set(true);
        });
        reader.setDaemon(true);
        reader.start();

        while (!inputEnded.get() || !lines.isEmpty() || !server.idle()) {
            for (String line; (line = lines.poll()) != null; ) {
                server.dispatch(line);
            }
            server.tick();
        }
    }

    /**
     * Loads the plug-in from a jar or a class folder holding plugin.yml, gives it plugins/NAME
     * under the work folder as its data folder, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File pluginFile) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()},
                StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        this.commands = (Map<String, Map<String, Object>>) description.get("commands");
        this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        this.plugin.init(this, name, new File(this.workFolder, "plugins/" + name));
        this.plugin.onEnable();
        return this.plugin;
    }

    /**
     * Runs one typed line: the first word is the command's label, the rest its arguments.
     */
    public void dispatch(String line) {
        CommandSender sender = line.startsWith("/") ? this.player : this.console;
        String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
        String label = words[0];
        if (label.isEmpty()) {
            return;
        }
        if (!this.commands.containsKey(label)) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!this.plugin.onCommand(sender, new Command(), label, args)) {
            sender.sendMessage("Usage: " + this.commands.get(label).get("usage"));
        }
    }

    /**
     * Ticks until no task is scheduled or running.
     */
    public void runUntilIdle() throws InterruptedException {
        while (!this.idle()) {
            this.tick();
        }
    }

    /**
     * Runs the tasks due in the next tick, timer tasks on this thread, then waits out the tick.
     */
    public void tick() throws InterruptedException {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            this.currentTick++;
            for (Iterator<Task> it = this.tasks.iterator(); it.hasNext(); ) {
                Task task = it.next();
                if (task.dueTick > this.currentTick) {
                    continue;
                }
                due.add(task);
                if (task.period > 0) {
                    task.dueTick += task.period;
                } else {
                    it.remove();
                }
            }
        }
        for (Task task : due) {
            if (task.async) {
                this.runAsync(task.runnable);
            } else {
                runLogged(task.runnable);
            }
        }
        Thread.sleep(TICK_MILLIS);
    }

    public synchronized boolean idle() {
        // Only a running task can schedule another, so the running count is read first.
        return this.runningAsync.get() == 0 && this.tasks.isEmpty();
    }

    public void runAsync(BukkitRunnable runnable) {
        this.runningAsync.incrementAndGet();
        this.asyncThreads.execute(() -> {
            runLogged(runnable);
            this.runningAsync.decrementAndGet();
        });
    }

    public synchronized void schedule(BukkitRunnable runnable, long delay, long period,
            boolean async) {
        this.tasks.add(new Task(runnable, this.currentTick + delay, period, async));
    }

    public synchronized void cancel(BukkitRunnable runnable) {
        this.tasks.removeIf(task -> task.runnable == runnable);
    }

    private static void runLogged(Runnable runnable) {
        try {
            runnable.run();
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
        }
    }

    private static class Task {

        private final BukkitRunnable runnable;
        private long dueTick;
        private final long period;
        private final boolean async;

        private Task(BukkitRunnable runnable, long dueTick, long period, boolean async) {
            this.runnable = runnable;
            this.dueTick = dueTick;
            this.period = period;
            this.async = async;
        }

    }

}
